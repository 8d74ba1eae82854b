package com.didi.map.sdk.fullscreen;

import android.content.Context;

/**
 * The full-screen helper's entry for pages laid out under the status bar.
 */
public final class FullScreenHelper {
    private FullScreenHelper() {
    }

    /** The status bar's height (px), as the status bar helper reads it. */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
