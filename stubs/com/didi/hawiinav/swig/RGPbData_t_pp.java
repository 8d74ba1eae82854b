/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** An out-parameter for the parsed answer. */
public class RGPbData_t_pp {
    RGPbData_t value;

    public RGPbData_t_pp cast() {
        return this;
    }

    public RGPbData_t value() {
        return value;
    }
}
