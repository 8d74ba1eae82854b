/*
 * Holds one Handler on the main looper, so posted runnables run on the UI thread; removeCallbacks
 * cancels only pending posts of the same Runnable instance.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
