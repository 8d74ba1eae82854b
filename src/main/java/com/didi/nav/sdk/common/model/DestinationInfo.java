package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A trip's new end, as a destination change carries it: its point (and name, where the change gives one). */
public class DestinationInfo extends PoiInfo {
    public DestinationInfo(LatLng latLng) {
        this(latLng, null);
    }

    public DestinationInfo(LatLng latLng, String name) {
        super(latLng, name);
    }
}
