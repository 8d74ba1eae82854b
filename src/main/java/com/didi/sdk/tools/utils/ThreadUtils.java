package com.didi.sdk.tools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a background thread, or on the main thread.
 */
public final class ThreadUtils {

    private static final ExecutorService SEQUENCE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "sequence-executor");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void executeSequencely(Runnable runnable) {
        if (runnable != null) {
            SEQUENCE.execute(runnable);
        }
    }

    /** Posts the task to the main thread; a null task is ignored. */
    public static void post(Context context, Runnable runnable) {
        if (runnable != null) {
            MAIN.post(runnable);
        }
    }
}
