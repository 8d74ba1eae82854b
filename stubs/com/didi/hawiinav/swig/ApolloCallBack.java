/*
 * Plain stand-in for the native navigation engine's generated binding: the engine's toggle callback,
 * which the engine reaches through the handle it is given.
 */
package com.didi.hawiinav.swig;

import java.util.concurrent.atomic.AtomicLong;

/** The engine asks its remote toggles through this callback. */
public class ApolloCallBack {
    private static final AtomicLong HANDLES = new AtomicLong(1);
    private final long swigCPtr = HANDLES.getAndIncrement();

    /** The toggle of the given name, or null when there is none. */
    public ApolloToggle getToggle(byte[] toggle_name) {
        return null;
    }

    /** The handle the engine keeps for the callback; 0 for none. */
    protected static long getCPtr(ApolloCallBack obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
