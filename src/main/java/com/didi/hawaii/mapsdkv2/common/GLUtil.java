package com.didi.hawaii.mapsdkv2.common;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/** The GL map's helpers: a list of points as the array its views take. */
public final class GLUtil {
    private GLUtil() {
    }

    /** The points in order; none for a null list. */
    public static LatLng[] toPoints(List<LatLng> points) {
        return points == null ? new LatLng[0] : points.toArray(new LatLng[0]);
    }
}
