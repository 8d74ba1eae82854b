package com.didi.sdk.map.common.base.model;

import com.didi.common.map.model.LatLng;

/** A destination query's target point and coordinate type (filled from the map when empty). */
public class SearchParam {
    public LatLng targetLatLng;
    public String coordinateType;

    public SearchParam(LatLng targetLatLng) {
        this.targetLatLng = targetLatLng;
    }
}
