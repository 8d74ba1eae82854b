/*
 * Holds one point on a route link: its position and previous position, a distance, a point index,
 * an on/off status byte and a name.
 */
package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import com.didi.hawiinav.route.data.RouteLink;
import com.didi.map.core.point.GeoPoint;

public class NavPoint {

    public RouteLink route; //线路
    public int level = 1;
    public GeoPoint point;
    public GeoPoint prevPoint;
    public int distance;
    public int pointIndex;
    public byte status;
    public String name = "";

    public static final byte FLAG_ON = 1;
    public static final byte FLAG_OFF = 0;
    public static final int THRESHOLD = 5;

    public NavPoint() {

    }

    /**
     * Stores the result of link.copy() rather than link itself, and starts with status FLAG_OFF.
     */
    public NavPoint(RouteLink link) {
        route = link.copy();
        status = FLAG_OFF;
    }
}
