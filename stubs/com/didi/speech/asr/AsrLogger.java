/*
 * Small working replacement for the speech kit's recognition logger (outside code that no registry
 * serves): writes to the Android log.
 */
package com.didi.speech.asr;

import android.util.Log;

public final class AsrLogger {

    private static final String TAG = "Asr";

    private AsrLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
