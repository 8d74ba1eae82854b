package com.didi.sdk.tools.utils;

/**
 * Tells a usable coordinate from an unset or impossible one.
 */
public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    /** Within range, and not the 0,0 that stands for "no location". */
    public static boolean isValidCoordinate(double lat, double lng) {
        return isValidLatLng(lat, lng) && !(lat == 0 && lng == 0);
    }

    public static boolean isValidLatLng(double lat, double lng) {
        return !Double.isNaN(lat) && !Double.isNaN(lng) && lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180;
    }
}
