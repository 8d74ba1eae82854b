package com.didi.nav.sdk.driver.utils;

/** Checks a coordinate value before it goes into the camera's bounds. */
public final class CoordinateChecker {
    private CoordinateChecker() {
    }

    /** Not a number, infinite, beyond 180 degrees, or exactly 0 (no fix). */
    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) || Math.abs(value) > 180 || value == 0;
    }
}
