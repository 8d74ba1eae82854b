package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A trip's new end, as a destination change carries it: its point, and the place's name and POI id when known. */
public class DestinationInfo {
    private final LatLng latLng;
    private final String name;
    private final String uid;

    public DestinationInfo(LatLng latLng) {
        this(latLng, null, null);
    }

    public DestinationInfo(LatLng latLng, String name, String uid) {
        this.latLng = latLng;
        this.name = name;
        this.uid = uid;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** The same point, as the trip presenters read it. */
    public LatLng getPoint() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }
}
