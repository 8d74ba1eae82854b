package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.driver.DriverNavigator;

/** Whether a page's navigation line is shown: only over a route planned and held. */
public class NavChecker {
    public boolean shouldShow(DriverNavigator navigator) {
        return navigator != null && navigator.isRouteReady();
    }
}
