package com.syralix.personal.sdk.java.command.model;

// A pushed profile, as a PinCodeException can carry it.
public class SDKPushProfile {
}
