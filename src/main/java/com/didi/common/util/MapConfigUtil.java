package com.didi.common.util;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;

/** The map kit's remote configuration: whether a Google map page navigates with the maker's own navigation. */
public final class MapConfigUtil {
    private MapConfigUtil() {
    }

    public static boolean useDidiNavigation(Context context) {
        return Apollo.getToggle("didimap_android_google_use_didi_navigation", false).allow();
    }
}
