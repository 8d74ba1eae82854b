/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGTrafficLine_tArray extends SwigArray<RGTrafficLine_t> {
    public RGTrafficLine_tArray(RGTrafficLine_t[] items) {
        super(items);
    }

    public static RGTrafficLine_tArray frompointer(RGTrafficLine_tArray pointer) {
        return pointer;
    }
}
