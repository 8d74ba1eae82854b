/*
 * Static facade over a logger named locbusiness. Each level method passes the format string and
 * arguments on, and does nothing if the logger could not be created. trace discards everything it
 * is given.
 */
package com.didi.loc.business;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class BizLogger {

    static {
        Logger tmpLogger = null;
        try {
            tmpLogger = LoggerFactory.getLogger("locbusiness");
        } catch (Throwable t) {
            // do nothing
        }
        sLogger = tmpLogger;
    }

    private static Logger sLogger;

    public static void trace(String s, Object... args) {
    }

    public static void info(String s, Object... args) {
        if (sLogger != null) {
            sLogger.info(s, args);
        }
    }

    public static void debug(String s, Object... args) {
        if (sLogger != null) {
            sLogger.debug(s, args);
        }
    }

    public static void error(String s, Object... args) {
        if (sLogger != null) {
            sLogger.error(s, args);
        }
    }

    public static void warn(String s, Object... args) {
        if (sLogger != null) {
            sLogger.warn(s, args);
        }
    }
}
