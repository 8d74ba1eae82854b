/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class RGToastInfo_t {
    public RGEnum_t kind = new RGEnum_t(0);
    public char[] text = new char[0];

    public RGEnum_t getKind() {
        return kind;
    }

    public char[] getText() {
        return text;
    }
}
