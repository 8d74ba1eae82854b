package com.didi.navi.outer.navigation;

import android.app.Application;

import com.didi.hawiinav.outer.NavUtils;
import com.didi.sdk.business.api.ApplicationHolder;

/** Sets the navigation kit up once, when it is first used: its bitmap scales for the screen. */
public final class NaviInitializer {
    private static boolean initialized;

    private NaviInitializer() {
    }

    public static synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        Application app = ApplicationHolder.getInstance().getApplication();
        if (app != null) {
            NavUtils.init(app);
            initialized = true;
        }
    }
}
