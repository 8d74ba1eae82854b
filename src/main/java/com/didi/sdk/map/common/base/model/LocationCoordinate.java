package com.didi.sdk.map.common.base.model;

import com.didi.common.map.model.LatLng;

/** A point on the map and the coordinate type it is given in. */
public class LocationCoordinate {
    public final LatLng latLng;
    public final String coordinateType;

    public LocationCoordinate(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
