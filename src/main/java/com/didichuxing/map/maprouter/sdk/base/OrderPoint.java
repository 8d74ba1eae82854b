package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A place of an order as its info gives it: where it is, its POI id and name. */
public class OrderPoint {
    public LatLng location;
    public String poiId;
    public String name;
}
