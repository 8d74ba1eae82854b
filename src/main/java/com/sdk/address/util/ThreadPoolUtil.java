package com.sdk.address.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能描述：用于简单的线程池操作。
 *
 */
public class ThreadPoolUtil {

    /**
     * The executors are created lazily and replaced once shut down. executeFixed is synchronised,
     * so two threads cannot each create their own fixed executor.
     */
    private static volatile ExecutorService fixedExecutor;


    private static volatile ExecutorService cachedExecutor;

    /**
     * 使用固定只有一个线程的thread-pool执行任务，任务按提交顺序依次执行。
     */
    public static synchronized void executeFixed(Runnable runnable) {
        // A fixed pool with one thread runs tasks one at a time in submission order, until the
        // executor is replaced.
        if (fixedExecutor == null || fixedExecutor.isShutdown() || fixedExecutor.isTerminated()) {
            fixedExecutor = Executors.newFixedThreadPool(1,
                    Executors.defaultThreadFactory());
        }
        fixedExecutor.execute(runnable);
    }

    public static void executeCached(Runnable runnable) {
        // The cached pool creates threads as needed and reuses idle ones, so tasks may run
        // concurrently.
        if (cachedExecutor == null || cachedExecutor.isShutdown() || cachedExecutor.isTerminated()) {
            cachedExecutor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
        }
        cachedExecutor.execute(runnable);
    }
}
