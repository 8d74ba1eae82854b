package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/** The navigation kit's request switch: a first route search may ask in mode 1 while the remote toggle `hawaii_navi_request_mode` is on. */
public final class ConfigUtils {
    static final String REQUEST_MODE_TOGGLE = "hawaii_navi_request_mode";

    private ConfigUtils() {
    }

    public static boolean isSwitchOn() {
        return Apollo.getToggle(REQUEST_MODE_TOGGLE).allow();
    }
}
