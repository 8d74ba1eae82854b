package com.didi.hawiinav.light;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A repeating timer on the main looper whose ticks keep to the first tick's time, so the
 * countdown does not drift by the time each tick takes.
 */
public class HandlerTimerAccurate {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void schedule(final Runnable task, long delay, final long period) {
        cancel();
        final long first = SystemClock.uptimeMillis() + delay;
        tick = new Runnable() {
            private long next = first;

            @Override
            public void run() {
                task.run();
                next += period;
                if (tick == this) {
                    handler.postAtTime(this, next);
                }
            }
        };
        handler.postAtTime(tick, first);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
