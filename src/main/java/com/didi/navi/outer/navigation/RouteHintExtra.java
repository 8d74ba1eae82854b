package com.didi.navi.outer.navigation;

/** Where a route hint applies: the route and the point index on it. */
public class RouteHintExtra {
    public long routeId;
    public int pointIndex;
}
