package com.peltelin.driver.util;

import android.app.Activity;
import android.os.Build;

/** Where the status bar's light (dark-icon) mode can't be set. */
final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /** True without a live window or below Android M, which has no light status bar. */
    static boolean shouldSkipLightStatus(Activity activity) {
        return activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
