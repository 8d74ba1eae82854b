/*
 * Base kit of the verification SDKs: a small working replacement of its device checks.
 * isSupported: the device has a camera but no front one, so capture uses the back camera.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SystemUtils {
    private static volatile Context context;

    private SystemUtils() {
    }

    /** Takes the base kit's application. */
    public static void init() {
        if (context == null && com.didichuxing.dfbasesdk.ContextHolder.getContext() != null) {
            context = com.didichuxing.dfbasesdk.ContextHolder.getContext();
        }
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static boolean isSupported() {
        Context current = context;
        if (current == null) {
            return false;
        }
        PackageManager pm = current.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }
}
