package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A place a trip goes to: where it is and its name. */
public class PoiInfo {
    private final LatLng latLng;
    private final String name;

    public PoiInfo(LatLng latLng, String name) {
        this.latLng = latLng;
        this.name = name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }
}
