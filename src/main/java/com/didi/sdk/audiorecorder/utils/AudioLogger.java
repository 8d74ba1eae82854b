package com.didi.sdk.audiorecorder.utils;

import android.util.Log;

/** The recorder's log. */
public final class AudioLogger {
    private static final String TAG = "AudioRecorder";

    private AudioLogger() {
    }

    public static void log(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        Log.i(TAG, sb.toString());
    }

    public static void log(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
