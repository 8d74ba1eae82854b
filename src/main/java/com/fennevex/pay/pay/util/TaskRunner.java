package com.fennevex.pay.pay.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the pay kit's background work, one task after another. */
public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        worker.execute(task);
    }
}
