package com.kf.universal.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The pay kit's own preferences. */
public final class SpUtil {
    static final String NAME = "universal_pay";

    private SpUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
