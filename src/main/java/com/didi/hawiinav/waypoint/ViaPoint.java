package com.didi.hawiinav.waypoint;

import com.didi.hawiinav.route.model.RoutePoint;

/** A point a route is asked to pass. */
public class ViaPoint {
    public RoutePoint point;

    public ViaPoint(RoutePoint point) {
        this.point = point;
    }
}
