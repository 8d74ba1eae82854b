package com.didi.hawaii.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Small working replacement for the map kit's background runner: one worker thread in order. */
public final class AsyncRunner {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "hawaii-async");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncRunner() {
    }

    public static void post(Runnable task) {
        WORKER.execute(task);
    }
}
