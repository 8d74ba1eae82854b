package com.didichuxing.tracklib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the track kit, which no registry serves: the tracker's own preferences file.
 */
public class PreferenceUtils {
    private static final String NAME = "security_tracker";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return getPreferences(context).edit();
    }
}
