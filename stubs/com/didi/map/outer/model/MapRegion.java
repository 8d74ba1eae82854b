package com.didi.map.outer.model;

/** Stand-in for the map engine's region: the south-west and north-east corners of an area. */
public class MapRegion {
    public LatLng southwest;
    public LatLng northeast;

    public MapRegion(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
