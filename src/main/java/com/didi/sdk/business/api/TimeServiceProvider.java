/*
 * The business kit's time service: the offset of the server's clock from this device's, which the
 * kit learns from server replies and a caller may set; it starts at zero.
 */
package com.didi.sdk.business.api;

public final class TimeServiceProvider {
    private static final TimeServiceProvider INSTANCE = new TimeServiceProvider();

    private final TimeService timeService = new TimeService();

    private TimeServiceProvider() {
    }

    public static TimeServiceProvider getInstance() {
        return INSTANCE;
    }

    public TimeService getTimeService() {
        return timeService;
    }

    /** The server clock's offset from the device clock, in seconds. */
    public static final class TimeService {
        private volatile long offsetSeconds;

        public long getServerTimeOffsetSeconds() {
            return offsetSeconds;
        }

        public void setServerTimeOffsetSeconds(long offsetSeconds) {
            this.offsetSeconds = offsetSeconds;
        }

        /** The server's clock now, in seconds: the device clock plus the offset. */
        public long serverTimeSeconds() {
            return System.currentTimeMillis() / 1000 + offsetSeconds;
        }
    }
}
