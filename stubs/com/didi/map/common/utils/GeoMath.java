package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

/** Small working replacement for the map kit's geo math: the heading from one point to another, the distance between them. */
public final class GeoMath {
    private GeoMath() {
    }

    /** Metres between two points. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        return DistanceUtil.getDistance(lat1, lng1, lat2, lng2);
    }

    /** Degrees clockwise from north, 0 to 360. */
    public static float getHeading(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
