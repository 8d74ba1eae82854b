/*
 * Runs one task on a dedicated background thread, then waits on a shared lock for intervalMs (3000
 * ms by default) or until wakeUp notifies, and repeats. start creates the thread only when none
 * exists. stop marks the thread finished, wakes it and drops the reference; a thread whose
 * reference was dropped or replaced exits at its next check. While paused, the thread still wakes
 * on schedule but skips the task.
 */
package com.didi.nav.sdk.driver.hundredthirtysixskgzs;

import android.os.Process;

/**
 * Runs a task periodically on a background thread.
 */
public class UploadLoop {

    private final static String TAG = "hundredthirtysixpvnpdkl";

    private static final int DEFAULT_INTERVAL = 3000;

    /**
     * The current loop thread. It is null before the first start and after stop.
     */
    private LoopThread labelView;

    private Runnable task;

    private boolean stopped;

    private boolean paused;

    private boolean running = false;

    private long intervalMs = DEFAULT_INTERVAL;

    private final Object lock = new Object();

    UploadLoop(Runnable task) {
        this.task = task;
    }

    /**
     * Reset loop thread status.
     */
    void reset() {
        stopped = false;
        running = false;
    }

    boolean isStopped() {
        return stopped;
    }

    boolean isRunning() {
        return running;
    }

    void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Start loop thread.
     */
    void start() {
        running = true;
        paused = false;
        ensureThread();
    }

    void wakeUp() {
        LoopThread thread = labelView;
        if (thread != null) {
            thread.wakeUp();
        }
    }

    /**
     * Ensure LoopThread available.
     */
    private synchronized void ensureThread() {
        // Synchronized so that concurrent start calls spawn at most one thread.
        if (labelView == null) {
            labelView = new LoopThread();
            labelView.start();
        }
    }

    /**
     * Stop loop thread.
     * Set running flag to false and wake the thread.
     */
    void stop() {
        stopped = true;
        running = false;
        LoopThread thread = labelView;
        if (thread != null) {
            thread.quit();
        }
        // Once this is cleared, an old thread that reaches its check returns even if a later start
        // has set a new thread.
        labelView = null;
    }

    class LoopThread extends Thread {
        private boolean finished = false;

        public LoopThread() {
            super("UploadLoopEngineThread");
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (!finished) {
                // Ends this thread once stop or a newer thread has taken its place.
                if (labelView != this) {
                    return;
                }
                if (!paused && task != null) {
                    task.run();
                }

                try {
                    synchronized (lock) {
                        // A timed wait: wakeUp or quit cuts it short. An interrupt is only logged,
                        // and the loop goes on.
                        lock.wait(intervalMs);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        void wakeUp() {
            synchronized (lock) {
                lock.notify();
            }
        }

        void quit() {
            // Sets the flag before waking, so a thread that is mid-wait exits at once rather than
            // after the full interval.
            finished = true;
            wakeUp();
        }
    }

    /**
     * Set upload interval time in milliseconds.
     *
     * @param intervalMs Milliseconds
     */
    void setIntervalMs(long intervalMs) {
        // Takes effect at the thread's next wait.
        this.intervalMs = intervalMs;
    }
}
