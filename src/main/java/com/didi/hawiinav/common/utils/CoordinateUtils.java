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

    /** The place in the route service's coordinates (NaviCoord: x latitude, y longitude). */
    public static com.didi.hawiinav.core.model.NaviCoord toNaviCoord(LatLng latLng) {
        com.didi.hawiinav.core.model.NaviCoord coord = new com.didi.hawiinav.core.model.NaviCoord();
        coord.x = Math.round(latLng.latitude * 1E6);
        coord.y = Math.round(latLng.longitude * 1E6);
        return coord;
    }

    /** A route service position (longitude, latitude in millionths of a degree) as a map position. */
    public static LatLng toLatLng(int lng, int lat) {
        return new LatLng(lat / 1E6, lng / 1E6);
    }
}
