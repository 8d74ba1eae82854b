/*
 * Base kit of the verification SDKs: a small working replacement of its threads, the main thread's
 * handler, one worker thread's handler and one worker pool.
 */
package com.didichuxing.dfbasesdk.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static Handler work;

    private ThreadHelper() {
    }

    public static synchronized Handler getWorkHandler() {
        if (work == null) {
            HandlerThread thread = new HandlerThread("dfbasesdk-work");
            thread.start();
            work = new Handler(thread.getLooper());
        }
        return work;
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
