package com.sdk.poibase.store;

import android.content.Context;
import android.content.SharedPreferences;

/** The POI kit's settings (such as whether the server keeps the search history), in shared preferences. */
public final class PoiPreferences {
    private static final String NAME = "didimap";
    private static volatile PoiPreferences instance;

    private final SharedPreferences prefs;

    private PoiPreferences(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PoiPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (PoiPreferences.class) {
                if (instance == null) {
                    instance = new PoiPreferences(context);
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean fallback) {
        return prefs.getBoolean(key, fallback);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
