package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A trip's new end, as a destination change carries it: its point. */
public class DestinationInfo {
    private final LatLng latLng;

    public DestinationInfo(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
