package com.didi.hawiinav.common.utils;

import android.graphics.Point;

import com.didi.hawiinav.core.model.MapPoint;
import com.didi.map.outer.model.LatLng;

public final class GeoUtils {
    private GeoUtils() {
    }

    /** A route service position (longitude, latitude in millionths of a degree) as a map position. */
    public static LatLng toLatLng(int lng, int lat) {
        return CoordinateUtils.toLatLng(lng, lat);
    }

    /** The place in the route service's integer coordinates (x longitude, y latitude, millionths of a degree). */
    public static Point toPoint(LatLng latLng) {
        return CoordinateUtils.toPoint(latLng);
    }

    /** Puts the place into the given map point, in the route service's plane. */
    public static void toMapPoint(LatLng latLng, MapPoint out) {
        out.x = latLng.longitude * 1E6;
        out.y = latLng.latitude * 1E6;
    }
}
