package com.didi.common.map;

/** Stand-in for the map kit's ready callback (the map is a renderer). */
public interface OnMapReadyCallback {
    void onMapReady(Map map);
}
