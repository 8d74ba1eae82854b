// The business kit's ClockApi: the kit's clock, in seconds as the app's
// TimeUtil.currentTimeSeconds() counts them.
package com.didi.sdk.business.api;

public final class ClockApi {
    private static final ClockApi INSTANCE = new ClockApi();
    private final Clock clock = new Clock();

    private ClockApi() {
    }

    public static ClockApi getInstance() {
        return INSTANCE;
    }

    public Clock getClock() {
        return clock;
    }

    public static final class Clock {
        public long now() {
            return System.currentTimeMillis() / 1000;
        }
    }
}
