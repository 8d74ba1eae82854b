package com.didi.hawiinav.outer;

import com.didi.map.outer.model.LatLng;

/** Helpers of the navigation's outer API. */
public final class NaviOuterUtils {
    private NaviOuterUtils() {
    }

    /** A place as the route service reads it: "longitude,latitude" (empty for none). */
    public static String toGeoString(LatLng latLng) {
        return latLng == null ? "" : latLng.longitude + "," + latLng.latitude;
    }
}
