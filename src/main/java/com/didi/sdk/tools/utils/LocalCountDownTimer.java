package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count-down on the main thread, like Android's CountDownTimer, that also takes a total of
 * Long.MAX_VALUE (it then runs until cancelled) and tells whether it is running. start() returns
 * the timer so that it can be assigned where it is built.
 */
public abstract class LocalCountDownTimer {

    private final long millisInFuture;
    private final long countdownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onZeroTimeTick(0);
                onFinish();
                return;
            }
            long started = SystemClock.elapsedRealtime();
            onTick(left);
            if (!running) {
                return;
            }
            long spent = SystemClock.elapsedRealtime() - started;
            long delay = Math.min(left, countdownInterval) - spent;
            while (delay < 0) {
                delay = left < countdownInterval ? 0 : delay + countdownInterval;
            }
            handler.postDelayed(this, delay);
        }
    };

    public LocalCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** The count has reached zero: called once, just before {@link #onFinish()}. */
    public void onZeroTimeTick(long millisUntilFinished) {
    }

    public final synchronized LocalCountDownTimer start() {
        handler.removeCallbacks(tick);
        if (millisInFuture <= 0) {
            running = false;
            onFinish();
            return this;
        }
        long now = SystemClock.elapsedRealtime();
        // Saturates instead of overflowing for very long totals.
        stopTimeInFuture = millisInFuture > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millisInFuture;
        running = true;
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
