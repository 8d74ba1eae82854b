package com.didi.map.common.utils;

import android.content.Context;

/** Small working replacement for the map kit's display helper: the screen density, which the 2D map also scales its sizes by. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float getDensity(Context context) {
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    public static float getTwoDScaleFactor(Context context) {
        return getDensity(context);
    }
}
