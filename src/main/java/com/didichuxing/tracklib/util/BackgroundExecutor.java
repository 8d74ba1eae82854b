/*
 * Provides one shared executor that runs submitted tasks one at a time, in submission order, on a
 * single worker thread, with an unbounded queue for waiting tasks.
 */
package com.didichuxing.tracklib.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程的后台执行器, 空闲时线程会超时退出
 */
public class BackgroundExecutor {
    private final static int KEEP_ALIVE_SECONDS = 30;

    private final static Executor EXECUTOR;

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets the only thread exit after 30 idle seconds; the next submitted task starts a new
        // thread.
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

    private BackgroundExecutor() {

    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
