/*
 * Runs work on the Android main thread through one Handler bound to the main Looper.
 */
package com.didi.mapbizinterface.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 提到主线程执行
 */
public class MainThreadRunner {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 若当前线程并不是主线程，加入主线程消息队列
     * 若当前线程是主线程，优先执行
     *
     * @param runnable
     */
    public static void runOnMain(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        // Comparing loopers detects the main thread. There the runnable runs synchronously;
        // elsewhere it is posted and runs later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postToMain(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 加入主线程消息队列
     *
     * @param runnable
     */
    public static void postToMain(Runnable runnable) {
        if (null != runnable) {
            mainHandler.post(runnable);
        }
    }

}
