/*
 * Static helpers that run or schedule Runnables on the main thread through one Handler bound to
 * the main Looper, created when the class loads. Scheduled work can be cancelled by its Runnable
 * with removeCallbacks. Work posted through the tagged postDelayed can also be cancelled by its
 * what code with removeMessages.
 */
package com.didi.map.sdk.assistant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainHandler {

    private final static Handler handler = new Handler(Looper.getMainLooper());

    public static Looper getLooper() {
        return handler.getLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            // On the main thread the runnable runs before this method returns; from any other
            // thread it is queued and runs later.
            if (Looper.myLooper() == handler.getLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public static void post(Runnable runnable) {
        // Always queues, even on the main thread, so the runnable runs after the current message
        // finishes; null is ignored.
        if (runnable != null) {
            handler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        // Null runnables and negative delays are dropped without scheduling anything.
        if (runnable != null && delay >= 0) {
            handler.postDelayed(runnable, delay);
        }
    }

    public static void postDelayed(int which, Runnable runnable, long delay) {
        if (runnable != null && delay >= 0) {
            // A Message built with a callback makes the handler run the runnable, and its what tag
            // is the value removeMessages matches.
            Message msg = Message.obtain(handler, runnable);
            msg.what = which;
            handler.sendMessageDelayed(msg, delay);
        }
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Matches by what alone, so removeMessages(0) also cancels untagged post and postDelayed work,
     * whose messages carry what 0.
     */
    public static void removeMessages(int what) {
        handler.removeMessages(what);
    }
}
