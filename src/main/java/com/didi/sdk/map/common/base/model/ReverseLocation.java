package com.didi.sdk.map.common.base.model;

import com.didi.common.map.model.LatLng;

/** The point a start-point query looks up, and its coordinate type (filled from the map when empty). */
public class ReverseLocation {
    public LatLng latLng;
    public String coordinateType;

    public ReverseLocation(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
