/*
 * Checks that a PinCodeException returns the SDKPushProfile it was built with from both getProfile
 * and dispatch code 701, null for code 702, and that a ProfileNotFoundException's message ends
 * with its argument.
 */
package com.syralix.personal.sdk.java;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syralix.personal.sdk.java.command.model.SDKPushProfile;

import org.junit.Test;

public class PinCodeExceptionTest {

    @Test
    public void carriesItsProfile() {
        SDKPushProfile profile = new SDKPushProfile();
        PinCodeException exception = new PinCodeException(profile);

        assertSame(profile, exception.getProfile());
        assertSame(profile, exception.dispatch(701));
        assertNull(exception.dispatch(702));
    }

    @Test
    public void profileNotFoundMessageEndsWithTheTextGiven() {
        assertTrue(new ProfileNotFoundException("profile-42").getMessage().endsWith("profile-42"));
    }
}
