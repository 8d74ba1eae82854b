/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGDITrafficImage_tArray extends SwigArray<RGDITrafficImage_t> {
    public RGDITrafficImage_tArray(RGDITrafficImage_t[] items) {
        super(items);
    }

    /** The block the item heads (the item alone when it heads none). */
    public static RGDITrafficImage_tArray frompointer(RGDITrafficImage_t first) {
        return first == null ? null : new RGDITrafficImage_tArray(first.block != null ? first.block : new RGDITrafficImage_t[] {first});
    }
}
