/*
 * Plain stand-in for the native navigation engine's generated binding (route data parser types): it holds the
 * values it is given; the stand-in engine parses no route data, so these stay empty.
 */
package com.didi.hawiinav.swig;

/** A native array: its items in order (a pointer to the first item reads the whole block). */
class SwigArray<T> {
    private final T[] items;

    SwigArray(T[] items) {
        this.items = items;
    }

    public T getitem(int index) {
        return items[index];
    }
}
