package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A trip's new end, as a destination change carries it: its point (and name and POI id, where the change gives them). */
public class DestinationInfo extends PoiInfo {
    public DestinationInfo(LatLng latLng) {
        this(latLng, null);
    }

    public DestinationInfo(LatLng latLng, String name) {
        this(latLng, name, null);
    }

    public DestinationInfo(LatLng latLng, String name, String uid) {
        super(latLng, name, uid);
    }

    /** The same point, as the trip presenters read it. */
    public LatLng getPoint() {
        return getLatLng();
    }

    /** The place's POI id (its id). */
    public String getUid() {
        return getId();
    }
}
