package com.didi.map.hawaii.watchdog;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs a task once a timeout has passed without a restart, on the looper of the thread that made it
 * (the main looper where that thread has none). A paused timer keeps the time it had left.
 */
public class LooperTimer {
    private final Handler handler;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            active = false;
            timeUp = true;
            task.run();
        }
    };
    private final Runnable task;
    private long timeout;
    private long deadline;
    private long left;
    private boolean active;
    private boolean paused;
    private boolean timeUp;

    public LooperTimer(Runnable task) {
        this.task = task;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /** Starts the count from the full timeout, unless it is already counting. */
    public void start() {
        if (!active) {
            start2();
        }
    }

    /** Starts the count again from the full timeout. */
    public void start2() {
        handler.removeCallbacks(fire);
        active = true;
        timeUp = false;
        left = timeout;
        if (!paused) {
            schedule();
        }
    }

    public void cancel() {
        handler.removeCallbacks(fire);
        active = false;
    }

    public void setPaused(boolean paused) {
        if (this.paused == paused) {
            return;
        }
        this.paused = paused;
        if (!active) {
            return;
        }
        if (paused) {
            handler.removeCallbacks(fire);
            left = Math.max(0, deadline - SystemClock.uptimeMillis());
        } else {
            schedule();
        }
    }

    public boolean isActive() {
        return active;
    }

    public boolean isTimeUp() {
        return timeUp;
    }

    private void schedule() {
        deadline = SystemClock.uptimeMillis() + left;
        handler.postAtTime(fire, deadline);
    }
}
