/*
 * Process-wide wrapper around one private SharedPreferences file named "performance", with key
 * names for network config and the page and launch speed switches. Every setter goes through one
 * shared editor and commits straight away, so the value is stored when the call returns.
 */
package com.didi.tools.performance.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PerformanceSp {

    public static final String PREFS_NAME = "performance";

    public static final String NET_CONFIG_KEY = "net_config";
    public static final String PAGE_SPEED_ENABLE = "page_speed_enable";
    public static final String LAUNCH_SPEED_ENABLE = "launch_speed_enable";

    private static volatile PerformanceSp instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    private PerformanceSp(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Double-checked locking on a volatile field creates one instance. Only the Context from the
     * first call is kept; later contexts are ignored.
     */
    public static PerformanceSp getInstance(Context context) {
        if (instance == null) {
            synchronized (PerformanceSp.class) {
                if (instance == null) {
                    instance = new PerformanceSp(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // A null or empty value removes the key instead, so a later getString returns the caller's
        // default.
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    public void clear() {
        editor.clear();
        commit();
    }

    /**
     * commit writes synchronously, so each setter blocks its caller until the write finishes.
     */
    private void commit() {
        editor.commit();
    }

    /** Writes out what is pending in the editor. */
    public void sync() {
        commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
