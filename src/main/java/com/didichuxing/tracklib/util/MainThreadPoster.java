/*
 * Posts Runnables to the main thread through a Handler built on the main Looper when the class
 * loads. Null tasks are ignored, and the delayed form waits the given number of milliseconds.
 */
package com.didichuxing.tracklib.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private final static Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(Runnable task) {
        if (task != null) {
            HANDLER.post(task);
        }
    }

    public static void post(Runnable task, long delay) {
        if (task != null) {
            HANDLER.postDelayed(task, delay);
        }
    }

}
