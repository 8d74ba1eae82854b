/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** Wide-character strings (each a char array). */
public class ng_wcharArrayArray {
    private final char[][] items;

    private ng_wcharArrayArray(char[][] items) {
        this.items = items;
    }

    public static ng_wcharArrayArray frompointer(char[][] pointer) {
        return pointer == null ? null : new ng_wcharArrayArray(pointer);
    }

    public char[] getitem(int index) {
        return items[index];
    }
}
