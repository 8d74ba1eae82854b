/*
 * Runs a task repeatedly on one low-priority background thread, every intervalMs or earlier when
 * woken. start creates that thread unless a live one exists. stop marks it quit and wakes it so it
 * exits. Pausing skips the task without ending the loop. The stopped and expired flags are only
 * set and reported; the loop never reads them.
 */
package com.didi.map.hawaii.traffic;

public class TrafficUpdateLooper {
    protected boolean expired = false;
    private long intervalMs = 60000;
    private Object lock = new Object();
    protected boolean paused;
    protected boolean stopped;
    protected Runnable task = null;
    protected LooperThread looperThread = null;

    class LooperThread extends Thread {
        private boolean quit = false;

        public LooperThread() {
            super("TrafficUpdateLooperThread");
        }

        public void run() {
            // A positive value lowers the thread's scheduling priority.
            android.os.Process.setThreadPriority(10);
            while (!this.quit) {
                try {
                    synchronized (TrafficUpdateLooper.this.lock) {
                        // Sleeps for up to intervalMs (60000 by default) or until wake notifies.
                        // An interrupt is logged and handled like a timeout.
                        TrafficUpdateLooper.this.lock.wait(TrafficUpdateLooper.this.intervalMs);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A quit or replaced thread ends itself.
                if (this.quit || TrafficUpdateLooper.this.looperThread != this) {
                    return;
                }
                // A wake while paused only restarts the wait.
                if (!TrafficUpdateLooper.this.paused && TrafficUpdateLooper.this.task != null) {
                    TrafficUpdateLooper.this.task.run();
                }
            }
        }

        public void wake() {
            synchronized (TrafficUpdateLooper.this.lock) {
                TrafficUpdateLooper.this.lock.notify();
            }
        }

        public void quit() {
            this.quit = true;
            wake();
        }
    }

    public TrafficUpdateLooper(Runnable task) {
        this.task = task;
    }

    public void reset() {
        this.stopped = false;
        this.expired = false;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public boolean isExpired() {
        return this.expired;
    }

    /**
     * Wakes the thread at once: unpausing runs the task immediately, while pausing just restarts
     * the interval.
     */
    public void setPaused(boolean isPause) {
        this.paused = isPause;
        triggerUpdate();
    }

    public void start() {
        this.expired = true;
        this.paused = false;
        startLooper();
    }

    public void triggerUpdate() {
        if (this.looperThread != null) {
            this.looperThread.wake();
        }
    }

    /**
     * Synchronized so two start calls cannot create two threads. A quit thread is replaced, and
     * the old one exits by the looperThread check.
     */
    private synchronized void startLooper() {
        if (this.looperThread == null || this.looperThread.quit) {
            this.looperThread = new LooperThread();
            this.looperThread.start();
        }
    }

    public void stop() {
        this.stopped = true;
        this.expired = false;
        if (this.looperThread != null) {
            this.looperThread.quit();
        }
    }

    /**
     * A new interval takes effect at the next wait.
     */
    public void setIntervalMs(long interval) {
        this.intervalMs = interval;
    }
}
