package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.driver.DriverNavigator;

/** Whether a trip page may draw its navigation line: only over a route planned and held. */
public class NavChecker {
    public boolean canShowNaviLine(DriverNavigator navigator) {
        return navigator != null && navigator.isRouteReady();
    }
}
