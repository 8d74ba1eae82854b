package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.EventTracker;

/** Reports a failure of one of the driver navigation's requests, with its code, as an event of its name. */
public final class DriverReporter {
    private DriverReporter() {
    }

    public static void report(String name, int code) {
        EventTracker.create(name).add("code", code).report();
    }
}
