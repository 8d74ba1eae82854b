package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A point a trip navigates to: where it is, the name shown for it and its POI id. */
public class NavPoint {
    private final LatLng latLng;
    private final String displayName;
    private final String uid;

    public NavPoint(LatLng latLng, String displayName, String uid) {
        this.latLng = latLng;
        this.displayName = displayName;
        this.uid = uid;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUid() {
        return uid;
    }
}
