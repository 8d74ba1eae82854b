package com.didi.nav.sdk.driver.utils;

import com.didi.map.outer.model.LatLng;

/** Plane geometry on the map's coordinates. */
public final class GeoUtils {
    private GeoUtils() {
    }

    /** The point halfway between a and b. */
    public static LatLng getMidPoint(LatLng a, LatLng b) {
        return new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2);
    }
}
