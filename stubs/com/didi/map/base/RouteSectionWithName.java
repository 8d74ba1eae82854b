package com.didi.map.base;

/** Stand-in for the map engine's named stretch of a route: points [startNum, endNum] carry a road name. */
public class RouteSectionWithName {
    public int startNum;
    public int endNum;
    public String roadName;
    public int color;
}
