// The business kit's TimeConfig: the server clock's offset, as the kit's time service keeps it, and
// the dialing code of the signed-in account's country.
package com.didi.sdk.business.api;

import com.didi.unifylogin.store.LoginStore;

public final class TimeConfig {
    private static final TimeConfig INSTANCE = new TimeConfig();

    private TimeConfig() {
    }

    public static TimeConfig getInstance() {
        return INSTANCE;
    }

    public TimeOffsetInfo getTimeOffsetInfo() {
        return new TimeOffsetInfo(TimeServiceProvider.getInstance().getTimeService().getServerTimeOffsetSeconds());
    }

    /** The country code the sign-in flow kept; empty before a sign-in. */
    public String getDailingCode() {
        String code = LoginStore.getInstance().getCountryCode();
        return code == null ? "" : code;
    }

    public static final class TimeOffsetInfo {
        private final long offsetSeconds;

        TimeOffsetInfo(long offsetSeconds) {
            this.offsetSeconds = offsetSeconds;
        }

        public long getOffsetSeconds() {
            return offsetSeconds;
        }
    }
}
