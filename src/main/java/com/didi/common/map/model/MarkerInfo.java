package com.didi.common.map.model;

/** The map kit's record of the marker last tapped: where it stands. */
public class MarkerInfo {
    public LatLng position;

    public MarkerInfo(LatLng position) {
        this.position = position;
    }
}
