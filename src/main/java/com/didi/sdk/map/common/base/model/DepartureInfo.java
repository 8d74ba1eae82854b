package com.didi.sdk.map.common.base.model;

import com.didi.common.map.model.LatLng;

/** A departure point to look up and the zoom the map shows it at. */
public class DepartureInfo {
    public LatLng latLng;
    public float zoom;

    public DepartureInfo(LatLng latLng, float zoom) {
        this.latLng = latLng;
        this.zoom = zoom;
    }
}
