/*
 * Keeps one shared thread pool for the library, built when the nested holder class first loads the
 * singleton. Callers hand Runnables to execute, which passes them to the pool while it is live and
 * drops them once shutdown has run. Tasks beyond the core threads queue first, extra threads start
 * only when the queue is full, and overflow past that runs on the submitting thread.
 */
package com.weltetor.didispeech.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors: core size 4 + 1 = 5, maximum (4 << 1) + 1 = 9.
     */
    private static final int MAX_POOL_SIZE = (CPU_COUNT << 1) + 1;
    // Tasks the pool cannot take run on the caller's thread.
    private static final RejectedExecutionHandler
            REJECTED_HANDLER = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            r.run();
        }
    };
    private ExecutorService executor;

    public static ExecutorManager getInstance() {
        return ExecutorManager.SingletonHolder.INSTANCE;
    }

    public void execute(Runnable task) {
        // Reads the field once, so a concurrent shutdown that nulls it cannot break the check and
        // the call.
        ExecutorService current = executor;
        if (current != null && !current.isShutdown()) {
            current.execute(task);
        }
    }

    public void shutdown() {
        executor.shutdown();
        // Nothing rebuilds the pool afterwards; later execute calls do nothing.
        executor = null;
    }

    // No-op; the pool is created with the instance.
    public void init() {
    }

    public ExecutorManager() {
        // The queue holds 128 tasks.
        executor = new ThreadPoolExecutor(
                CPU_COUNT + 1
                , MAX_POOL_SIZE, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128), REJECTED_HANDLER);
    }

    private static final class SingletonHolder {
        static final ExecutorManager INSTANCE = new ExecutorManager();
    }

}
