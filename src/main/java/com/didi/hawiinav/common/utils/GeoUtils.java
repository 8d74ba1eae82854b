package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;

public final class GeoUtils {
    private GeoUtils() {
    }

    /** A route service position (longitude, latitude in millionths of a degree) as a map position. */
    public static LatLng toLatLng(int lng, int lat) {
        return CoordinateUtils.toLatLng(lng, lat);
    }
}
