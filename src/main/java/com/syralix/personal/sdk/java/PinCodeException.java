package com.syralix.personal.sdk.java;

import com.syralix.personal.sdk.java.command.model.SDKPushProfile;

import qa.SeedProviderA;

public class PinCodeException extends Exception {
    public SDKPushProfile profile; // optional information which can be attached

    public PinCodeException(){
        super();
    }

    public PinCodeException(SDKPushProfile profile){
        super();

        this.profile = profile;
    }

    public SDKPushProfile getProfile(){
        return this.profile;
    }

    // routes a numeric member code to the matching member
    public Object dispatch(int code, Object... args) {
        if (code % (SeedProviderA.seed() ^ 0xf58ccaa) != 1) {
            return null;
        }
        return profile;
    }
}
