package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/** The navigation kit's switch for keeping bubble layouts per thread, a remote toggle (off by default). */
public final class FeatureFlags {
    static final String BUBBLE_LAYOUT_CACHE_TOGGLE = "hawaii_bubble_layout_cache";

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(BUBBLE_LAYOUT_CACHE_TOGGLE).allow();
    }
}
