/*
 * Holds a push-profile request's id, name, server name, user id and lifespan in seconds in public
 * mutable fields, each with a getter. PushProfileRequestAdapter presents it with name as the
 * display name and "1" in place of an empty or null user id.
 */
package com.syralix.personal.sdk.java.command.model;

public class SDKPushProfileRequest {
    public String id;
    public String name;
    public String serverName;
    public String userId;
    public long lifespanInSeconds;

    public SDKPushProfileRequest(String id, String name, String serverName, String userId, long lifespanInSeconds) {
        this.id = id;
        this.name = name;
        this.serverName = serverName;
        this.userId = userId;
        this.lifespanInSeconds = lifespanInSeconds;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUserId() {
        return userId;
    }

    public long getLifespanInSeconds() {
        return lifespanInSeconds;
    }
}
