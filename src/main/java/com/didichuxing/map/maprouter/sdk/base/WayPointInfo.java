package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A stop on an order's way: where, its POI, its address, the title shown and its kind; the order and passenger it is for. */
public class WayPointInfo {
    public LatLng location;
    public String poiId;
    public String poiName;
    public String address;
    public String title;
    public int type;
    public String orderId;
    public String passengerId;
}
