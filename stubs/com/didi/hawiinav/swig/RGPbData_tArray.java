/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGPbData_tArray extends SwigArray<RGPbData_t> {
    public RGPbData_tArray(RGPbData_t[] items) {
        super(items);
    }

    /** The block the item heads (the item alone when it heads none). */
    public static RGPbData_tArray frompointer(RGPbData_t first) {
        return first == null ? null : new RGPbData_tArray(first.block != null ? first.block : new RGPbData_t[] {first});
    }
}
