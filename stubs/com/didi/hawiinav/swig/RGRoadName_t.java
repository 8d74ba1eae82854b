/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGRoadName_t {
    public char[] roadName = new char[0];
    public RGMapRoutePoint_t beginPos = new RGMapRoutePoint_t();
    public RGMapRoutePoint_t endPos = new RGMapRoutePoint_t();

    public char[] getRoadName() {
        return roadName;
    }

    public RGMapRoutePoint_t getBeginPos() {
        return beginPos;
    }

    public RGMapRoutePoint_t getEndPos() {
        return endPos;
    }
}
