package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

/** Small working replacement for the map kit's distance helper: great-circle distance in metres. */
public final class DistanceUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    private DistanceUtil() {
    }

    public static float distanceBetween(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return 0;
        }
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Metres between two points given as latitude, longitude. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        return distanceBetween(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }
}
