package com.didi.map.setting.sdk;

import android.util.Log;

/** The settings kit's log. */
public final class MapSettingLogger {
    private static final String TAG = "MapSetting";

    private MapSettingLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }
}
