package com.didi.hawiinav.route.data;

/**
 * A link of a route: its id and its part of the route's points.
 */
public class RouteLink {
    public long linkId;
    public int startIndex;
    public int endIndex;

    public RouteLink copy() {
        RouteLink link = new RouteLink();
        link.linkId = linkId;
        link.startIndex = startIndex;
        link.endIndex = endIndex;
        return link;
    }
}
