/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGReasonForUnreasonableRoute_tArray extends SwigArray<RGReasonForUnreasonableRoute_t> {
    public RGReasonForUnreasonableRoute_tArray(RGReasonForUnreasonableRoute_t[] items) {
        super(items);
    }

    /** The block the item heads (the item alone when it heads none). */
    public static RGReasonForUnreasonableRoute_tArray frompointer(RGReasonForUnreasonableRoute_t first) {
        return first == null ? null : new RGReasonForUnreasonableRoute_tArray(first.block != null ? first.block : new RGReasonForUnreasonableRoute_t[] {first});
    }
}
