package com.didi.payment.base.task;

/** The pay kits' set-up tasks: each runs at once on the caller's thread, so what it puts in place is there before the caller goes on. */
public final class TaskManager {
    private TaskManager() {
    }

    public static void execute(Runnable task) {
        task.run();
    }
}
