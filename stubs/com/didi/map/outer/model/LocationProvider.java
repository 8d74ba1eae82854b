package com.didi.map.outer.model;

/** Stand-in for the map engine's location source (a renderer): where the map shows the device. */
public interface LocationProvider {
    LatLng getLatLng();
}
