/*
 * Stand-in for the common-interface library's status bar helper (outside library, not in the
 * first commit): paints the page's status bar and picks dark or light icons on it.
 */
package com.didi.commoninterfacelib.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** Dark icons when lightStatusBar; the bar's colour when color is not -1. */
    public static void setStatusBar(Activity activity, boolean lightStatusBar, int color) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (color != -1) {
            window.setStatusBarColor(color);
        }
    }
}
