package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.ApolloSdk;

/**
 * Switches of the location extend info, read from the remote toggles on each call.
 */
public class ExtendConfig {
    private static final ExtendConfig INSTANCE = new ExtendConfig();

    public static ExtendConfig getInstance() {
        return INSTANCE;
    }

    public boolean isReportGpsEnabled() {
        return ApolloSdk.getToggle("flpsdk_extend_report_gps").isEnabled();
    }
}
