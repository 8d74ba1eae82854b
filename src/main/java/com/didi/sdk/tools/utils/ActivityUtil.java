package com.didi.sdk.tools.utils;

import android.app.Activity;

/**
 * Checks whether an activity can still show UI: a null, finishing or destroyed activity cannot.
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isFinishing(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityInvalid(activity);
    }
}
