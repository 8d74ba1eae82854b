/*
 * Shared tags and a helper that writes debug messages to Android's Log.d; the helper sends nothing
 * when the ENABLED constant is false.
 */
package com.didi.sdk.dpush;

import android.util.Log;

public class DEBUG {

    public static final String TAG = "DPush" + "-debug";
    public static final String TAG_ALT = "DPush-" + "debug";
    public static final String TAG_OTHER = "DPush" + "-debug";

    public static final boolean ENABLED = true;

    public static void log(String tag, String msg) {
        if (ENABLED) {
            Log.d(tag, msg);
        }
    }
}
