/*
 * Sends info and debug messages to one shared logger, formatting the varargs forms with
 * String.format first. The two-argument info joins tag and message into one string with two
 * spaces, while the other methods pass the tag separately.
 */
package com.didiglobal.rabbit.log;

import com.didi.sdk.logging.LAYOUT_ID;
import com.didi.sdk.logging.LogFactory;

public class RabbitLog {

    private static final LAYOUT_ID LOG = LogFactory.getLogger("Rabbit","Carrot_Log");

    public static void info(String tag, String msg) {
        LOG.info(tag + "  " + msg);
    }

    public static void info(String tag, String format, Object... args) {
        LOG.info(tag, String.format(format, args));
    }

    public static void debug(String tag, String msg) {
        LOG.debug(tag, msg);
    }

    public static void debug(String tag, String format, Object... args) {
        LOG.debug(tag, String.format(format, args));
    }
}
