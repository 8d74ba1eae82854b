/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGGeoPoint_tArray extends SwigArray<RGGeoPoint_t> {
    public RGGeoPoint_tArray(RGGeoPoint_t[] items) {
        super(items);
    }

    public static RGGeoPoint_tArray frompointer(RGGeoPoint_tArray pointer) {
        return pointer;
    }
}
