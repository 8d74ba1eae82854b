package com.didi.tools.performance.scheme.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch-speed upload settings that the scheme handler writes (job id, versions, whether to
 * upload) and the uploader reads, in the "performance_scheme" preferences.
 */
public final class SchemeSp {
    private static final String PREFS_NAME = "performance_scheme";
    private static volatile SchemeSp instance;

    private final SharedPreferences prefs;

    private SchemeSp(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SchemeSp getInstance(Context context) {
        if (instance == null) {
            synchronized (SchemeSp.class) {
                if (instance == null) {
                    instance = new SchemeSp(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
