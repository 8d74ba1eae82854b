package com.didi.common.map.model;

/** Stand-in for the map kit's record of the marker last tapped (the map is a renderer): where it stands. */
public class MarkerInfo {
    public LatLng position;

    public MarkerInfo(LatLng position) {
        this.position = position;
    }
}
