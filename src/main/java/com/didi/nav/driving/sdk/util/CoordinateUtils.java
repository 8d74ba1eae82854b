package com.didi.nav.driving.sdk.util;

/** Coordinate checks of the driving kit. */
final class CoordinateUtils {
    private CoordinateUtils() {
    }

    /** Whether the point lies in China's box (longitude 72.004 to 137.8347, latitude 0.8293 to 55.8271). */
    static boolean isInChina(double latitude, double longitude) {
        return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
    }
}
