/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGPassingPoint_tArray extends SwigArray<RGPassingPoint_t> {
    public RGPassingPoint_tArray(RGPassingPoint_t[] items) {
        super(items);
    }

    public static RGPassingPoint_tArray frompointer(RGPassingPoint_tArray pointer) {
        return pointer;
    }
}
