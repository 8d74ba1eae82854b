/*
 * Great-circle distance and a range check for latitude/longitude pairs given in degrees.
 */
package com.didi.sdk.tools.utils;

public final class GeoUtils {
    private static final double ZERO_LATITUDE = 0.0D;
    private static final double EARTH_RADIUS = 6378137.0D;
    private static final double MAX_LONGITUDE = 180.0D;
    private static final double ZERO_LONGITUDE = 0.0D;
    private static final double MAX_LATITUDE = 90.0D;

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula: c is the central angle in radians, then scaled by the 6378137 m
        // equatorial radius, so the result is in meters. One degree of latitude at equal longitude
        // gives about 111319 m.
        double c = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2.0D), 2.0D) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2.0D), 2.0D)));
        c *= 6378137.0D;
        return c;
    }

    private GeoUtils() {
    }

    public static boolean isValidLocation(double lat, double lng) {
        // The exact point (0, 0) is rejected. The bounds are inclusive, so lat 90 and lng -180
        // pass.
        if (lng == 0.0D && lat == 0.0D) {
            return false;
        } else {
            return !(lng > 180.0D) && !(lat > 90.0D) && !(lng < -180.0D) && !(lat < -90.0D);
        }
    }
}
