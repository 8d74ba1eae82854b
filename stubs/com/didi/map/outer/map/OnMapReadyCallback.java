package com.didi.map.outer.map;

/** Stand-in for the map engine's ready callback. */
public interface OnMapReadyCallback {
    void onMapReady(DidiMap map);
}
