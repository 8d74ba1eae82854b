package com.didi.hawiinav.route.model;

/** A route's start or end as the route was asked for, with its POI id; the parser sets it on each route parsed. */
public class Anchor extends RoutePoint {
    public String uid;
}
