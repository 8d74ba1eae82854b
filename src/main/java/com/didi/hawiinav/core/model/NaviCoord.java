package com.didi.hawiinav.core.model;

/** A place in the route service's coordinates: x the latitude, y the longitude, in millionths of a degree. */
public final class NaviCoord {
    public double x;
    public double y;
}
