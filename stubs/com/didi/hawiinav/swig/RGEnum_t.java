/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** A native enum value. */
public class RGEnum_t {
    private final int value;

    public RGEnum_t(int value) {
        this.value = value;
    }

    public int swigValue() {
        return value;
    }
}
