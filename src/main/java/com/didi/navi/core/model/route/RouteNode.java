package com.didi.navi.core.model.route;

import com.didi.map.outer.model.LatLng;

/**
 * A node that the engine matched on a route: its point, its link and the link's part of the
 * route's points.
 */
public class RouteNode {
    public LatLng point;
    public int linkIndex;
    public int startIndex;
    public int endIndex;
}
