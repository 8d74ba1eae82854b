/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** A native handle: here the route data the parser was created over. */
public class SWIGTYPE_p_void {
    final byte[] data;

    SWIGTYPE_p_void(byte[] data) {
        this.data = data;
    }
}
