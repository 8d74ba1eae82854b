/*
 * The common utility kit: runs work on the main thread, now or later.
 */
package com.didi.sdk.util;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Runs at once when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            UiThreadHandler.post(r);
        }
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        UiThreadHandler.postDelayed(r, delayMillis);
    }

    public static void runDelayed(Runnable r, long delayMillis) {
        UiThreadHandler.postDelayed(r, delayMillis);
    }
}
