package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the driver's navigation mode (fast or normal) in the app's preferences. */
public final class NaviModeManager {
    private static final String PREFS = "nav_mode";
    private static final String KEY_FAST_NAVI = "fast_navi";
    private static volatile NaviModeManager instance;
    private final SharedPreferences preferences;

    private NaviModeManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static NaviModeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NaviModeManager.class) {
                if (instance == null) {
                    instance = new NaviModeManager(context);
                }
            }
        }
        return instance;
    }

    public void setFastNavi(boolean fastNavi) {
        preferences.edit().putBoolean(KEY_FAST_NAVI, fastNavi).apply();
    }

    public boolean isFastNavi() {
        return preferences.getBoolean(KEY_FAST_NAVI, false);
    }
}
