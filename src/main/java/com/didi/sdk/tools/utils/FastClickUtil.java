package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a real one: a click within the interval of the previous one is fast.
 */
public final class FastClickUtil {

    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    private FastClickUtil() {
    }

    public static boolean isFastClick() {
        return isWithin(FAST_CLICK_INTERVAL);
    }

    private static synchronized boolean isWithin(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
