package com.didi.nav.sdk.driver.utils;

import com.didi.hawiinav.common.utils.NavConfig;
import com.didi.nav.sdk.driver.DriverNavigator;

/** Applies the navigation kit's remote config to an order page's navigator. */
public final class NavigatorConfigUtils {
    private NavigatorConfigUtils() {
    }

    /** Junction views (MJO) show only where the remote config asks the route service for them. */
    public static void applyConfig(DriverNavigator navigator) {
        if (navigator != null) {
            navigator.setEnableMjo(NavConfig.isMjoEnabled());
        }
    }
}
