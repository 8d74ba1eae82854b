package com.peltelin.driver.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.AppAccess;

/**
 * The app's own settings file.
 */
public final class AppPrefs {
    private static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
    }

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppAccess.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
