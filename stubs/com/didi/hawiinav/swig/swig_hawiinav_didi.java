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

    /** A route data parser over the answer's bytes (the time in seconds); the stand-in parses nothing from them. */
    public static SWIGTYPE_p_void Nav_CreatePbParser(byte[] data, int length, int timeSec) {
        return new SWIGTYPE_p_void(data);
    }

    public static void Nav_DestroyPbParser(SWIGTYPE_p_void parser) {
    }

    /** The parser's answer: an empty one (code 0, no routes). */
    public static void Nav_GetPbData(SWIGTYPE_p_void parser, RGPbData_t_pp out) {
        out.value = new RGPbData_t();
    }
}
