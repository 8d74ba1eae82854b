package com.didi.hawiinav.route.model;

import com.didi.map.outer.model.LatLng;

/** A route plan's end: where it is (may be unknown) and its name. */
public class RoutePoint {
    public LatLng location;
    public String name;
    public String poiId;
}
