/*
 * Exposes a profile request's id, display name, server, user, lifespan in seconds, type and both
 * images; PushProfileRequestAdapter implements it.
 */
package com.syralix.personal.sdk.android.model;

import com.syralix.personal.sdk.android.ImageWrapper;

public interface PushProfileRequest {
    ImageWrapper getBackImageData();

    String getDisplayName();

    ImageWrapper getFrontImageData();

    String getId();

    long getLifespanInSeconds();

    ProfileType getProfileType();

    String getServerName();

    String getUserId();
}
