package com.didi.hawiinav.route.model;

import com.didi.map.outer.model.LatLng;

/** A route's start or end as the route was asked for; the parser sets it on each route parsed. */
public class Anchor {
    public LatLng location;
    public String uid;
    public String name;
}
