/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGRoadName_tArray extends SwigArray<RGRoadName_t> {
    public RGRoadName_tArray(RGRoadName_t[] items) {
        super(items);
    }

    public static RGRoadName_tArray frompointer(RGRoadName_tArray pointer) {
        return pointer;
    }
}
