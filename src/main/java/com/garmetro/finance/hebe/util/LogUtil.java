package com.garmetro.finance.hebe.util;

/** Debug lines in String.format form, to the finance log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String format, Object... args) {
        HebeLog.debug(String.format(format, args));
    }
}
