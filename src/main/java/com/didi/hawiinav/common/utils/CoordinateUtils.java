package com.didi.hawiinav.common.utils;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

/**
 * Coordinates as the route service takes them: longitude and latitude in millionths of a degree.
 */
public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    public static Point toPoint(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * 1E6), (int) Math.round(latLng.latitude * 1E6));
    }
}
