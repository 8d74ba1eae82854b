package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;

/** Which navigation an order page may hand its trips to: other navigation apps only where the remote toggle `hawaii_driver_third_nav` allows. */
public final class NavModeHelper {
    static final String THIRD_NAV_TOGGLE = "hawaii_driver_third_nav";
    private static final NavModeHelper INSTANCE = new NavModeHelper();

    private NavModeHelper() {
    }

    public static NavModeHelper getInstance() {
        return INSTANCE;
    }

    public boolean isThirdNavEnabled() {
        return Apollo.getToggle(THIRD_NAV_TOGGLE).allow();
    }
}
