package com.didi.sdk.map.common.base.model;

import com.didi.common.map.model.LatLng;

/** A map point with the coordinate system it is given in (such as "gcj02"). */
public class CoordinateLatLng {
    public final LatLng latLng;
    public final String coordinateType;

    public CoordinateLatLng(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
