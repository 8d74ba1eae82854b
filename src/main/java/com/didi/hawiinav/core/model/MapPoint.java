package com.didi.hawiinav.core.model;

/** A place in the route service's plane: x the longitude, y the latitude, in millionths of a degree. */
public class MapPoint {
    public double x;
    public double y;
}
