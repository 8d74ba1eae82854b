package com.didi.navi.outer.navigation;

import android.content.Context;

import com.didi.hawiinav.outer.NavUtils;
import com.didi.sdk.foundation.tools.ContextHolder;

/** Sets the navigation kit up once, when it is first used: its bitmap scales for the screen. */
public final class NaviInitializer {
    private static boolean initialized;

    private NaviInitializer() {
    }

    public static synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        Context context = ContextHolder.getContext();
        if (context != null) {
            NavUtils.init(context);
            initialized = true;
        }
    }
}
