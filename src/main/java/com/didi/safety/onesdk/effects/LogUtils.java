package com.didi.safety.onesdk.effects;

import android.util.Log;

import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;

/**
 * The collection kit's log line, written while the kit's log switch is on.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String msg) {
        log("OneSDK", msg);
    }

    public static void log(String tag, String msg) {
        if (OneSdkManager.logEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
