package com.didi.navi.core.model.route;

import com.didi.map.outer.model.LatLng;

/**
 * A segment of a route, starting at its point.
 */
public class RouteSegment {
    public LatLng point;
}
