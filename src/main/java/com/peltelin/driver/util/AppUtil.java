package com.peltelin.driver.util;

import android.app.Activity;

public final class AppUtil {

    private AppUtil() {
    }

    /**
     * Closes every activity of the app's task, the given one included.
     */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
