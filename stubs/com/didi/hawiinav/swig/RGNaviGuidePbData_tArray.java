/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGNaviGuidePbData_tArray extends SwigArray<RGNaviGuidePbData_t> {
    public RGNaviGuidePbData_tArray(RGNaviGuidePbData_t[] items) {
        super(items);
    }

    public static RGNaviGuidePbData_tArray frompointer(RGNaviGuidePbData_tArray pointer) {
        return pointer;
    }
}
