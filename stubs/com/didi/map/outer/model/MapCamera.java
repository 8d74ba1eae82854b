package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

/** Stand-in for the map engine's camera (a renderer, not rebuilt): where the map it belongs to looks. */
public class MapCamera {
    private final DidiMap map;

    public MapCamera(DidiMap map) {
        this.map = map;
    }

    public LatLng getPosition() {
        CameraPosition position = map.getCameraPosition();
        return position == null ? null : position.target;
    }
}
