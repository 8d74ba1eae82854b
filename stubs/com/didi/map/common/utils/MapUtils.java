package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

/** Small working replacement for the map kit's map helper: the distance in metres between two points. */
public final class MapUtils {
    private MapUtils() {
    }

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        return DistanceUtil.distanceBetween(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }
}
