package com.didichuxing.tracklib.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the track kit, which no registry serves: a worker thread for delayed work.
 */
public class ThreadUtils {
    private static Handler handler;

    public static synchronized void postDelayed(Runnable task, long delayMillis) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("track-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.postDelayed(task, delayMillis);
    }
}
