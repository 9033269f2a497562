/*
 * Adapts an SDKPushProfileRequest and its front and back ImageWrappers to the PushProfileRequest
 * interface. Each getter passes a fixed code to one private dispatch method, and the code's
 * remainder modulo a value derived from SeedProviderA selects the branch. Most branches read the
 * wrapped request or an image field, and the profile-type branch returns the fixed
 * PERSONAL_REQUEST. Only the user id is post-processed: a null or empty id is replaced by a
 * decoded default.
 */
package com.syralix.personal.sdk.android.model.impl;

import android.text.TextUtils;

import com.syralix.personal.sdk.android.ImageWrapper;
import com.syralix.personal.sdk.android.model.ProfileType;
import com.syralix.personal.sdk.android.model.PushProfileRequest;
import com.syralix.personal.sdk.java.command.model.SDKPushProfileRequest;

import qa.ClassNameDecoderF;
import qa.SeedProviderA;
import qa.SeedProviderD;

public class PushProfileRequestAdapter implements PushProfileRequest
{
    /**
     * These fields are public and mutable, and each getter reads them at call time, so reassigning
     * one changes later results.
     */
    public SDKPushProfileRequest profileRequest;
    public ImageWrapper frontImageWrapper;
    public ImageWrapper backImageWrapper;

    public PushProfileRequestAdapter(final SDKPushProfileRequest profileRequest, final ImageWrapper frontImageWrapper, final ImageWrapper backImageWrapper) {
        this.profileRequest = profileRequest;
        this.frontImageWrapper = frontImageWrapper;
        this.backImageWrapper = backImageWrapper;
    }

    // Maps an action code to the request property it selects.
    private Object dispatch(int action, final Object... args) {
        switch (action % (SeedProviderA.seed() ^ 0xf58ccaa)) {
            case 665: {
                // The user id goes through nonEmptyString, which re-enters dispatch with the id as
                // its only argument.
                return this.nonEmptyString(this.profileRequest.getUserId());
            }
            case 592: {
                return ProfileType.PERSONAL_REQUEST;
            }
            case 478: {
                return this.frontImageWrapper;
            }
            case 2: {
                final String s = (String) args[0];
                String decodedString = s;
                // TextUtils.isEmpty is true for both null and a zero-length string, so either one
                // is replaced; any other id, even one made only of spaces, is returned as it is.
                if (TextUtils.isEmpty(s)) {
                    decodedString = ClassNameDecoderF.decode("1",(short) (SeedProviderD.seed()^ 0x4227));
                }
                return decodedString;
            }
            case 438: {
                return this.profileRequest.getName();
            }
            case 626: {
                return this.profileRequest.getServerName();
            }
            case 370: {
                return this.backImageWrapper;
            }
            case 490: {
                return this.profileRequest.getId();
            }
            case 525: {
                return this.profileRequest.getLifespanInSeconds();
            }
            default:
                // Casting null to a reference type succeeds, so the object getters return null for
                // an unmatched code.
                return null;
        }
    }

    /**
     * Passes s as args[0] to dispatch, where the branch that reads args[0] applies the
     * empty-string substitution.
     */
    private String nonEmptyString(final String s) {
        return (String) this.dispatch(121802, s);
    }

    @Override
    public ImageWrapper getBackImageData() {
        return (ImageWrapper) this.dispatch(127770, new Object[0]);
    }

    @Override
    public String getDisplayName() {
        return (String) this.dispatch(21438, new Object[0]);
    }

    @Override
    public ImageWrapper getFrontImageData() {
        return (ImageWrapper) this.dispatch(136278, new Object[0]);
    }

    @Override
    public String getId() {
        return (String) this.dispatch(32690, new Object[0]);
    }

    @Override
    public long getLifespanInSeconds() {
        return (Long) this.dispatch(132125, new Object[0]);
    }

    @Override
    public ProfileType getProfileType() {
        return (ProfileType) this.dispatch(64992, new Object[0]);
    }

    @Override
    public String getServerName() {
        return (String) this.dispatch(102826, new Object[0]);
    }

    @Override
    public String getUserId() {
        return (String) this.dispatch(122465, new Object[0]);
    }

    /**
     * Exposes dispatch for any code and arguments, with the same seed-based branch selection.
     */
    public Object invokeAction(int action, Object... args) {
        return this.dispatch(action, args);
    }
}
