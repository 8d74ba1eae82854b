package com.didi.sdk.tools.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static DisplayMetrics getScreenInfo() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getScreenInfo().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenInfo().heightPixels;
    }
}
