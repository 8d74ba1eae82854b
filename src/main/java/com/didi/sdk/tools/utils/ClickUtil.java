package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a real one: a click within the interval of the previous one is fast.
 */
public final class ClickUtil {

    private static final long FAST_CLICK_INTERVAL = 500L;
    private static final long FAST_DOUBLE_CLICK_INTERVAL = 1000L;

    private static long lastClickTime;

    private ClickUtil() {
    }

    public static boolean isFastClick() {
        return isWithin(FAST_CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isWithin(FAST_DOUBLE_CLICK_INTERVAL);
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
