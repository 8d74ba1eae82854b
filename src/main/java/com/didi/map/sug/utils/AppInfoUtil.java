package com.didi.map.sug.utils;

import android.content.Context;

import com.didichuxing.security.safecollector.SystemInfoCollector;

/** The app's version name, as the device-info collector reads it. */
public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    public static String getVersionName(Context context) {
        return SystemInfoCollector.getVersionName(context);
    }
}
