package com.didi.nav.sdk.common.utils;

import android.content.Context;

import com.didi.nav.sdk.common.widget.skin.SkinManager;

/** Whether the navigation shows its night look (the skin's night mode). */
public final class DayNightUtils {
    private DayNightUtils() {
    }

    public static boolean isNightMode(Context context) {
        return SkinManager.getInstance().isNightMode();
    }
}
