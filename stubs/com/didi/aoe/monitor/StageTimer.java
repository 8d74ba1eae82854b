/*
 * Small working replacement for the on-device AI kit's stage timer.
 */
package com.didi.aoe.monitor;

import android.os.SystemClock;

public class StageTimer {
    private final String name;
    private long start;

    public StageTimer(String name) {
        this.name = name;
    }

    public void start() {
        start = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since start(). */
    public long stop() {
        return SystemClock.elapsedRealtime() - start;
    }
}
