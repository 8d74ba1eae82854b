package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/** A place as the navigation's pages hand it on: where it is, its name and its POI id. */
public class SdkPoi {
    private final LatLng point;
    private final String name;
    private final String uid;

    public SdkPoi(LatLng point, String name, String uid) {
        this.point = point;
        this.name = name;
        this.uid = uid;
    }

    public LatLng getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }
}
