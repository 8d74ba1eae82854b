package com.peltelin.driver.util;

import android.content.res.Resources;

/**
 * dp conversion and the status bar height, from the screen's metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int scaleDp(float dp) {
        return dpToPx(dp);
    }

    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }
}
