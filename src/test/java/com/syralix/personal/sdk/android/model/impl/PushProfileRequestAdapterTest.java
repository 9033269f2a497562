/*
 * Checks that PushProfileRequestAdapter presents an SDKPushProfileRequest and two images as a
 * PushProfileRequest, with the name as display name, a fixed PERSONAL_REQUEST type, and "1" in
 * place of an empty or null user id.
 */
package com.syralix.personal.sdk.android.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syralix.personal.sdk.android.ImageWrapper;
import com.syralix.personal.sdk.android.model.ProfileType;
import com.syralix.personal.sdk.android.model.PushProfileRequest;
import com.syralix.personal.sdk.java.command.model.SDKPushProfileRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric, which supplies Android classes on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PushProfileRequestAdapterTest {

    @Test
    public void givesTheRequestAndItsImages() {
        ImageWrapper front = new ImageWrapper(new byte[] {1});
        ImageWrapper back = new ImageWrapper(new byte[] {2});
        PushProfileRequest request = new PushProfileRequestAdapter(
                new SDKPushProfileRequest("id-7", "Work", "server.example", "user-3", 3600L), front, back);

        assertEquals("id-7", request.getId());
        assertEquals("Work", request.getDisplayName());
        assertEquals("server.example", request.getServerName());
        assertEquals("user-3", request.getUserId());
        assertEquals(3600L, request.getLifespanInSeconds());
        // assertSame: the adapter returns the very ImageWrapper objects it was given, not copies.
        assertSame(front, request.getFrontImageData());
        assertSame(back, request.getBackImageData());
        assertEquals(ProfileType.PERSONAL_REQUEST, request.getProfileType());
    }

    @Test
    public void emptyOrNullUserIdGivesTheDefault() {
        // Both an empty and a null user id map to "1"; null images are accepted at construction.
        for (String userId : new String[] {"", null}) {
            PushProfileRequest request = new PushProfileRequestAdapter(
                    new SDKPushProfileRequest("id", "name", "server", userId, 1L), null, null);
            assertEquals("1", request.getUserId());
        }
    }
}
