/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGToastInfo_tArray extends SwigArray<RGToastInfo_t> {
    public RGToastInfo_tArray(RGToastInfo_t[] items) {
        super(items);
    }

    public static RGToastInfo_tArray frompointer(RGToastInfo_tArray pointer) {
        return pointer;
    }
}
