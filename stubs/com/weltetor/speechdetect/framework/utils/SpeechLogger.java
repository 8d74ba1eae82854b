/*
 * Small working replacement for the speech-detect kit's logger (outside code that no registry
 * serves): writes to the Android log.
 */
package com.weltetor.speechdetect.framework.utils;

import android.util.Log;

public final class SpeechLogger {

    private static final String TAG = "SpeechDetect";

    private SpeechLogger() {
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logV(String msg) {
        Log.v(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
