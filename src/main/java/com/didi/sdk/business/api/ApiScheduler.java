/*
 * The business kit's request scheduler: the kit's scheduled jobs are not in the build, so a
 * scheduled run keeps only its requested delay.
 */
package com.didi.sdk.business.api;

public final class ApiScheduler {
    private static final ApiScheduler INSTANCE = new ApiScheduler();
    private volatile long lastDelayMillis = -1L;

    private ApiScheduler() {
    }

    public static ApiScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(long delayMillis) {
        lastDelayMillis = delayMillis;
    }
}
