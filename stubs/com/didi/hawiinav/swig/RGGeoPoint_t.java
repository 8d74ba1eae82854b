/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** A position in millionths of a degree. */
public class RGGeoPoint_t {
    public int lng;
    public int lat;

    public int getLng() {
        return lng;
    }

    public int getLat() {
        return lat;
    }
}
