/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGTrafficLine_t {
    public int color;
    public RGEnum_t status = new RGEnum_t(0);
    public RGMapRoutePoint_t targetBeginPos = new RGMapRoutePoint_t();
    public RGMapRoutePoint_t targetEndPos = new RGMapRoutePoint_t();

    public int getColor() {
        return color;
    }

    public RGEnum_t getStatus() {
        return status;
    }

    public RGMapRoutePoint_t getTargetBeginPos() {
        return targetBeginPos;
    }

    public RGMapRoutePoint_t getTargetEndPos() {
        return targetEndPos;
    }
}
