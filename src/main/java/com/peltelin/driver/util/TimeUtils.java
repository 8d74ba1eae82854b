package com.peltelin.driver.util;

/**
 * The current time in milliseconds.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
