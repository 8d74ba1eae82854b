package com.didi.map.sdk.fullscreen;

import android.content.Context;

/**
 * The screen's width, as the cutout helper reads it.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayCutoutUtil.getScreenWidth(context);
    }
}
