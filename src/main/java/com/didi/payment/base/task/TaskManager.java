package com.didi.payment.base.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pay kits' background tasks: run one after another on the kits' own thread. */
public final class TaskManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "pay-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskManager() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
