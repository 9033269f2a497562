package com.syralix.personal.sdk.android;

// An image's bytes, such as the front or back image of a profile request.
public class ImageWrapper {
    public final byte[] data;

    public ImageWrapper(byte[] data) {
        this.data = data;
    }
}
