/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class ng_charArray {
    private final byte[] items;

    private ng_charArray(byte[] items) {
        this.items = items;
    }

    public static ng_charArray frompointer(byte[] pointer) {
        return pointer == null ? null : new ng_charArray(pointer);
    }

    public byte getitem(int index) {
        return items[index];
    }
}
