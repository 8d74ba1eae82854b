package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.Logger;

/** Records the location report's decisions in the log. */
public final class RecordResult2 {

    private RecordResult2() {
    }

    public static void record(String tag, String message) {
        Logger.getInstance().info(tag, message);
    }
}
