package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

/** A place of an order as its info gives it: where it is, its POI id and name. */
public class OrderPoint {
    public LatLng location;
    public String poiId;
    public String name;
    /** The point's kind (as the order's way points number them), the order it belongs to and its state. */
    public int type;
    public String orderId;
    public int status;
}
