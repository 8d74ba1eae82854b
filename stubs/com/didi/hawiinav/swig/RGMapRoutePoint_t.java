/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** A point on a route: its shape index and position. */
public class RGMapRoutePoint_t {
    public int coorIdx;
    public RGGeoPoint_t geoPoint = new RGGeoPoint_t();

    public int getCoorIdx() {
        return coorIdx;
    }

    public RGGeoPoint_t getGeoPoint() {
        return geoPoint;
    }
}
