package com.didi.sdk.tools.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion, read from the screen's display metrics.
 */
public final class ScaleUtils {

    private static DisplayMetrics metrics;

    private ScaleUtils() {
    }

    /** Reads the display metrics anew and returns the screen width in pixels. */
    public static int initDensity() {
        metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private static DisplayMetrics metrics() {
        if (metrics == null) {
            initDensity();
        }
        return metrics;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }
}
