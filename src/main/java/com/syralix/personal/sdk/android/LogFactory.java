/*
 * Keeps log lines in memory in logging order; every method locks the instance, and getLogs returns
 * a copy unaffected by later changes.
 */
package com.syralix.personal.sdk.android;

import java.util.ArrayList;
import java.util.List;

// The SDK's log, kept in memory.
public class LogFactory {
    private final List<String> logs = new ArrayList<>();

    public synchronized void log(String line) {
        logs.add(line);
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized void clearLogs() {
        logs.clear();
    }
}
