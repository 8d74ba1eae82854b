package com.didi.nav.sdk.driver.utils;

/** Coordinate checks for the driver's navigation. */
public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    /** A coordinate is invalid when it is not a number, infinite, or zero (no fix). */
    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) || value == 0;
    }
}
