/*
 * Lets a caller read the error log as one string and clear it.
 */
package com.syralix.personal.sdk.android;

public interface LogClient {
    void clearErrorLogs();

    String getErrorLogs();
}
