/*
 * Static helpers that send protocol messages to the Android log at debug, info, warn or error
 * level, all under one shared tag.
 */
package com.didi.bluetooth.protocol.log;

import android.util.Log;

public class ProtocolLog {

    private static final String TAG = "BT Protocol";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
