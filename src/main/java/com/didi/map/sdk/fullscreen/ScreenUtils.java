package com.didi.map.sdk.fullscreen;

import android.content.Context;

/**
 * The screen's size as a context's resources give it.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
