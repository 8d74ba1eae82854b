/*
 * Static wrappers that forward each call, unchanged, to one shared logger obtained once under the
 * name "hebe", so callers can log without holding a logger of their own.
 */
package com.garmetro.finance.hebe.util;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class HebeLog {
    private static Logger logger = LoggerFactory.getLogger("hebe");

    public static void debug(String format, Object... objects) {
        logger.debug(format, objects);
    }

    public static void info(String format, Object... objects) {
        logger.info(format, objects);
    }

    public static void warn(String format, Object... objects) {
        logger.warn(format, objects);
    }



    public static void error(String format, Object... objects) {
        logger.error(format, objects);
    }

    /**
     * The Throwable overloads take a plain message, not a format. When the second argument is a
     * Throwable, Java picks these overloads over the varargs forms.
     */
    public static void error(String message, Throwable throwable) {
        logger.error(message, throwable);
    }

    public static void verbose(String format, Object... objects) {
        logger.verbose(format, objects);
    }

    public static void info(String detail, Throwable throwable) {
        logger.info(detail,throwable);
    }


}
