package com.didi.hawiinav.core.engine;

/** Where the navigation stands on a route: the shape point passed last (-1 none) and the offset past it. */
public class NaviInfo {
    public int prePointIndex = -1;
    public double shapeOffset;
}
