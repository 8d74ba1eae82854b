// The business kit's TimeProvider: the clock the kit's users read, the system's.
package com.didi.sdk.business.api;

import android.os.SystemClock;

public final class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();
    private final Clock clock = new Clock();

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public Clock getClock() {
        return clock;
    }

    public static final class Clock {
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }

        public long now() {
            return System.currentTimeMillis();
        }
    }
}
