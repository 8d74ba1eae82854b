package com.didi.navi.outer.json;

import com.didichuxing.apollo.sdk.Apollo;

/** The navigation's remote switches, each named by its toggle. */
public final class OMConfig {
    private OMConfig() {
    }

    public static boolean isEnabled(String toggleKey) {
        return toggleKey != null && Apollo.getToggle(toggleKey).allow();
    }
}
