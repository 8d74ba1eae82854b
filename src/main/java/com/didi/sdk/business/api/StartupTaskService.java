/*
 * The business kit's startup task runner: the kit's own startup tasks are not in the build, so a
 * run has none to run; it runs once a process.
 */
package com.didi.sdk.business.api;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupTaskService {
    private static final StartupTaskService INSTANCE = new StartupTaskService();
    private final AtomicBoolean ran = new AtomicBoolean();

    private StartupTaskService() {
    }

    public static StartupTaskService getInstance() {
        return INSTANCE;
    }

    public void runTasks() {
        if (ran.compareAndSet(false, true)) {
            Logger.getInstance().info("StartupTaskService", "runTasks");
        }
    }
}
