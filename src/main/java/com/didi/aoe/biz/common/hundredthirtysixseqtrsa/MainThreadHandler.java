/*
 * Static helpers that queue Runnables on one shared Handler bound to the main Looper, so every
 * task runs on the main thread; callers can post now, post after a delay, re-arm a delayed task or
 * cancel it.
 */
package com.didi.aoe.biz.common.hundredthirtysixseqtrsa;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程handler
 *
 */
public class MainThreadHandler {

    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Object lock = new Object();

    public static final boolean post(Runnable task) {
        if (handler == null) {
            return false;
        }

        return handler.post(task);
    }

    public static final boolean postDelayed(Runnable task, long delay) {
        if (handler == null) {
            return false;
        }

        return handler.postDelayed(task, delay);
    }

    public static final Handler getHandler() {
        return handler;
    }

    public static final boolean restartDelayed(Runnable task, long delay) {
        if (handler == null) {
            return false;
        }

        // Dropping pending posts of this task first leaves one run, delay milliseconds after the
        // latest call, however often it is re-armed.
        handler.removeCallbacks(task);
        return handler.postDelayed(task, delay);
    }

    public static void cancel(Runnable task) {
        if (handler == null) {
            return;
        }

        handler.removeCallbacks(task);
    }

}
