package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

/** Small working replacement for the map kit's geo helper: distances in kilometres. */
public final class GeoUtils {
    private GeoUtils() {
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return DistanceUtil.distanceBetween(new LatLng(lat1, lng1), new LatLng(lat2, lng2)) / 1000.0;
    }
}
