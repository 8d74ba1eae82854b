package com.fennevex.pay.pay.util;

import android.os.Handler;
import android.os.Looper;

/** Runs the pay kit's delayed work on the main thread. */
public final class UiThreadHandler {
    private static UiThreadHandler instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UiThreadHandler getInstance() {
        if (instance == null) {
            instance = new UiThreadHandler();
        }
        return instance;
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }
}
