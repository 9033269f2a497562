/*
 * Checks that Personal$1, a LogClient over a LogFactory, returns the logged lines each ending in a
 * newline, and an empty string after clearErrorLogs.
 */
package com.syralix.personal.sdk.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersonalLogClientTest {

    @Test
    public void errorLogsListEachLineAndClear() {
        LogFactory logFactory = new LogFactory();
        logFactory.log("first");
        logFactory.log("second");
        LogClient client = new Personal$1(logFactory);

        assertEquals("first\nsecond\n", client.getErrorLogs());
        client.clearErrorLogs();
        assertEquals("", client.getErrorLogs());
    }
}
