package com.didi.nav.sdk.driver.utils;

/** Number checks. */
public final class NumberUtils {
    private static final double EPSILON = 1e-7;

    private NumberUtils() {
    }

    /** Zero within 1e-7 (no coordinate at all). */
    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }
}
