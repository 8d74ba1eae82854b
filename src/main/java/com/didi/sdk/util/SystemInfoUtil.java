/*
 * The common utility kit: device ids, the network type, and a guard against double clicks.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

public final class SystemInfoUtil {
    private static final long DOUBLE_CLICK_MILLIS = 500;
    private static long lastClick;

    private SystemInfoUtil() {
    }

    /** The device id (index 0) and the serial number (index 1); apps may read no serial. */
    public static String[] getDeviceIds(Context context) {
        return new String[]{SystemUtil.getIMEI(context), null};
    }

    /** "WIFI", "MOBILE" (or the mobile subtype's name), or "NONE". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        String sub = info.getSubtypeName();
        return sub == null || sub.isEmpty() ? "MOBILE" : sub;
    }

    /** Whether this click comes within half a second of the last one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < DOUBLE_CLICK_MILLIS;
        lastClick = now;
        return fast;
    }
}
