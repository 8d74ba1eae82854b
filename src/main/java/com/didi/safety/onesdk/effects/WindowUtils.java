package com.didi.safety.onesdk.effects;

import android.view.Window;

/**
 * A collection page's window: its status bar colour.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }
}
