package com.didi.map.alpha.adapt;

import android.os.Build;

/** Stand-in for the map engine's adapter helpers: the user agent its requests send, its device fingerprint (none here). */
public final class MapUtil {
    private MapUtil() {
    }

    public static String getUserAgent() {
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.MODEL + ")";
    }

    public static String getDDFP() {
        return "";
    }
}
