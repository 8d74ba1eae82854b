package com.didi.common.map;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;

/** The map kit's bounds helper. */
public final class MapUtils {
    private MapUtils() {
    }

    /** The smallest box centred on the given point that still holds the whole of the given box. */
    public static LatLngBounds getBoundsAroundCenter(LatLngBounds bounds, LatLng center) {
        if (bounds == null || center == null) {
            return bounds;
        }
        double halfLat = Math.max(Math.abs(bounds.northeast.latitude - center.latitude),
                Math.abs(center.latitude - bounds.southwest.latitude));
        double halfLng = Math.max(Math.abs(bounds.northeast.longitude - center.longitude),
                Math.abs(center.longitude - bounds.southwest.longitude));
        return new LatLngBounds(new LatLng(center.latitude - halfLat, center.longitude - halfLng),
                new LatLng(center.latitude + halfLat, center.longitude + halfLng));
    }
}
