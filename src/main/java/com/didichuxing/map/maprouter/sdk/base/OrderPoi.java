package com.didichuxing.map.maprouter.sdk.base;

import com.didi.map.outer.model.LatLng;

/** A place of an order: where it is, its POI id and name. */
public class OrderPoi {
    public LatLng location;
    public String poiId;
    public String name;

    public OrderPoi(LatLng location, String poiId, String name) {
        this.location = location;
        this.poiId = poiId;
        this.name = name;
    }
}
