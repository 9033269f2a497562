/*
 * Implements LogClient on top of a LogFactory given at construction. Clearing and reading error
 * logs both pass a fixed code to one private dispatch method, which picks the operation from that
 * code. Reading joins every log entry with a newline after each one, so an empty log gives an
 * empty string.
 */
package com.syralix.personal.sdk.android;

import java.util.Iterator;

import qa.SeedProviderA;

public class Personal$1 implements LogClient {
    public final LogFactory logFactory;

    public Personal$1(final LogFactory logFactory) {
        this.logFactory = logFactory;
    }

    // Maps an action code to the log operation it selects.
    private Object dispatch(int action, final Object... args) {
        Object o = null;
        // The branch is chosen by the code modulo a value built from SeedProviderA's seed at run
        // time, and any unmatched remainder returns null.
        switch (action % (SeedProviderA.seed() ^ 0xf58ccaa)) {
            default: {
                return null;
            }
            case 173: {
                this.logFactory.clearLogs();
                break;
            }
            case 459: {
                final StringBuilder sb = new StringBuilder();
                final Iterator<String> iterator = this.logFactory.getLogs().iterator();
                // Each entry, the last one included, is followed by a newline.
                while (iterator.hasNext()) {
                    sb.append(iterator.next());
                    sb.append('\n');
                }
                o = sb.toString();
                break;
            }
        }
        return o;
    }

    @Override
    public void clearErrorLogs() {
        this.dispatch(40773, new Object[0]);
    }

    @Override
    public String getErrorLogs() {
        return (String) this.dispatch(88659, new Object[0]);
    }

    public Object invokeAction(int action, Object... args) {
        return this.dispatch(action, args);
    }
}
