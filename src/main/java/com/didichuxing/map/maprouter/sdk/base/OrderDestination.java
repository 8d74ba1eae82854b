package com.didichuxing.map.maprouter.sdk.base;

import com.didi.map.outer.model.LatLng;

/**
 * Where an order's trip goes, as the map router hands it to a trip presenter: the place (point, POI id,
 * name), the order and its carpool travel, and the route the order was priced on (its id and tag).
 */
public class OrderDestination {
    public LatLng point;
    public String uid;
    public String name;
    public String oid;
    public String travelId;
    public String routeId;
    public String routeTag;
}
