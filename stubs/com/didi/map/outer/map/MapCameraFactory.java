package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;

/** Stand-in for the map kit's camera factory of the navigation: the camera moves as CameraUpdateFactory's. */
public final class MapCameraFactory {
    private MapCameraFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(latLng, zoom);
    }
}
