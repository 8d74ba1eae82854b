package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A place a trip goes to: where it is and its name. */
public class PoiInfo {
    private final LatLng latLng;
    private final String name;
    private final String id;

    public PoiInfo(LatLng latLng, String name) {
        this(latLng, name, null);
    }

    /** With the place's POI id. */
    public PoiInfo(LatLng latLng, String name, String id) {
        this.latLng = latLng;
        this.name = name;
        this.id = id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
