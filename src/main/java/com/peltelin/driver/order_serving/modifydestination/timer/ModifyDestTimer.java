/*
 * Wraps a one-second countdown that reports the remaining milliseconds to a TickListener and can
 * be paused and resumed. remainingMillis is updated on each tick, and each new timer starts from
 * it, so stop followed by start resumes where it left off. cancel marks the object dirty, after
 * which start throws and a new instance is needed.
 */
package com.peltelin.driver.order_serving.modifydestination.timer;

import com.didi.sdk.tools.utils.LocalCountDownTimer;

public class ModifyDestTimer {

    private final long totalMillis;
    private long remainingMillis;
    private LocalCountDownTimer timer;
    private TickListener listener;
    private boolean dirty;

    public ModifyDestTimer(int totalSeconds, TickListener listener) {
        // Multiplying by a long avoids int overflow; 30 seconds gives 30000 ms.
        this.totalMillis = totalSeconds * 1000L;
        this.listener = listener;
        this.remainingMillis = totalMillis;
    }

    public void start() {
        if (dirty) {
            throw new IllegalStateException("Current Timer is dirty. Pls create another one.");
        }
        // A running timer is cancelled before it is replaced, so two countdowns do not both drive
        // the same listener.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new LocalCountDownTimer(remainingMillis, 1000L) {
            @Override
            public void onTick(long l) {
                remainingMillis = l;
                listener.onTick(remainingMillis);
            }

            public void onUpdate(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                listener.onTick(remainingMillis);
            }

            @Override
            public void onFinish() {
                // The final zero tick is sent only if the timer was not cancelled; a cancelled
                // timer sends no extra tick.
                if (!dirty) {
                    listener.onTick(remainingMillis = 0);
                }
            }
        };
        this.timer.start();
    }

    public void stop() {
        if (!dirty && this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Starts from the current remainingMillis, not from totalMillis.
     */
    public void reset() {
        start();
    }

    public void cancel() {
        dirty = true;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public interface TickListener {
        void onTick(long millis);
    }

}
