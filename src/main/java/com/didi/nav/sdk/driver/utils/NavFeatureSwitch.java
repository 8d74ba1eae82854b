package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/** The remote switch of the play-order map's newer layout ("hawaii_driver_play_order_layout", off unless set). */
public final class NavFeatureSwitch {
    private static final NavFeatureSwitch INSTANCE = new NavFeatureSwitch();
    private static final String TOGGLE = "hawaii_driver_play_order_layout";

    private NavFeatureSwitch() {
    }

    public static NavFeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        ApolloToggle toggle = Apollo.getToggle(TOGGLE);
        return toggle != null && toggle.allow();
    }
}
