package com.didi.map.outer.model;

import android.os.Looper;

import com.didi.hawaii.log.HWLog;

/** Stand-in for the map kit's main-thread check: a call off the main thread is logged under the caller's tag. */
public final class MainThreadChecker {
    private MainThreadChecker() {
    }

    public static void checkMainThread(String tag) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HWLog.log(tag, "called off the main thread: " + Thread.currentThread().getName());
        }
    }
}
