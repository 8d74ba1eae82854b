/*
 * Plain stand-in for the native navigation engine's generated binding: its global calls.
 */
package com.didi.hawiinav.swig;

/** The engine's global calls: it keeps the handle of the toggle callback it is given. */
public final class swig_hawiinav_didi {
    private static volatile long apolloCallBack;

    private swig_hawiinav_didi() {
    }

    public static void SetApolloCallBack(long callBack) {
        apolloCallBack = callBack;
    }
}
