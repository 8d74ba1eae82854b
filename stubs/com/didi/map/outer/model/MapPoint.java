package com.didi.map.outer.model;

/** Stand-in for the map engine's via point on a route overlay. */
public class MapPoint {
    public LatLng position;

    public MapPoint(LatLng position) {
        this.position = position;
    }
}
