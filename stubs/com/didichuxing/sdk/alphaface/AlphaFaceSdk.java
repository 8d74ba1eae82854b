/*
 * Plain stand-in for the face detection kit's entry (a vision engine, not rebuilt): the app
 * context it was started with, and its error report, which goes to the log.
 */
package com.didichuxing.sdk.alphaface;

import android.content.Context;
import android.util.Log;

public class AlphaFaceSdk {
    public static Context appContext;

    public static void reportError(Throwable tr) {
        Log.e("AlphaFaceSdk", "error", tr);
    }
}
