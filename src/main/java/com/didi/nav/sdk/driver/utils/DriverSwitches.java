package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/** The remote switch of the navigation's full-screen start ("hawaii_driver_full_screen"): how long (seconds) it shows at once on pick-up and on send-off. */
public final class DriverSwitches {
    private static final String FULL_SCREEN = "hawaii_driver_full_screen";

    private DriverSwitches() {
    }

    public static int getPickupShowTime() {
        return param("pickup_time", 0);
    }

    public static int getSendoffShowTime() {
        return param("sendoff_time", 0);
    }

    private static int param(String key, int defaultValue) {
        ApolloToggle toggle = Apollo.getToggle(FULL_SCREEN);
        if (toggle == null || !toggle.allow()) {
            return defaultValue;
        }
        return toggle.getExperiment().getParam(key, defaultValue);
    }
}
