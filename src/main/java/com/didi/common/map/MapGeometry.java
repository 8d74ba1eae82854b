package com.didi.common.map;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;

/**
 * The map kit's camera geometry: a box turned half round a centre and joined to itself, so the centre
 * stays in its middle.
 */
public final class MapGeometry {
    private MapGeometry() {
    }

    public static LatLngBounds rotateBounds(LatLngBounds bounds, LatLng center) {
        if (bounds == null || center == null) {
            return bounds;
        }
        return new LatLngBounds.Builder().include(bounds.southwest).include(bounds.northeast)
                .include(new LatLng(2 * center.latitude - bounds.southwest.latitude, 2 * center.longitude - bounds.southwest.longitude))
                .include(new LatLng(2 * center.latitude - bounds.northeast.latitude, 2 * center.longitude - bounds.northeast.longitude))
                .build();
    }
}
