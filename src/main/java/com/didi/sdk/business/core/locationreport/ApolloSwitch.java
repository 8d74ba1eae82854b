package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.api.ConfigCenter;

/**
 * The toggle that turns the location stream's listening-state check off (the check then lets
 * every order through).
 */
public final class ApolloSwitch {

    private static final String TOGGLE = "hhdriver_loc_report_collect_status_off";

    private ApolloSwitch() {
    }

    public static boolean isEnabled() {
        return ConfigCenter.getInstance().getToggle(TOGGLE).allow();
    }
}
