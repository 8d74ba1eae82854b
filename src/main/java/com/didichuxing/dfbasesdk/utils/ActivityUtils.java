package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The base kit's activity helpers: the window's opacity (0 to 255).
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void setAlpha(Activity activity, int alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha / 255f;
        activity.getWindow().setAttributes(params);
    }
}
