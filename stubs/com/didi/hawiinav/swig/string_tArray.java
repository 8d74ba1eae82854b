/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

public class string_tArray {
    private final String[] items;

    private string_tArray(String[] items) {
        this.items = items;
    }

    public static string_tArray frompointer(String[] pointer) {
        return pointer == null ? null : new string_tArray(pointer);
    }

    public String getitem(int index) {
        return items[index];
    }
}
