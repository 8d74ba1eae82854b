/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGPassingPoint_t {
    public long coorIdx;
    public long index;
    public RGGeoPoint_t geoPoint = new RGGeoPoint_t();

    public long getCoorIdx() {
        return coorIdx;
    }

    public long getIndex() {
        return index;
    }

    public RGGeoPoint_t getGeoPoint() {
        return geoPoint;
    }
}
