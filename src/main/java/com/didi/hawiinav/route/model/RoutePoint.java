package com.didi.hawiinav.route.model;

import com.didi.map.outer.model.LatLng;

/** A route plan's end or a point on the way: where it is (may be unknown), the heading there, and its name. */
public class RoutePoint {
    public LatLng location;
    public float heading;
    public String name;
    public String poiId;
}
