package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The draw-over-other-apps setting: whether the app holds it, and the system page that grants it.
 */
public final class OverlayUtil {

    private OverlayUtil() {
    }

    public static final class OverlaySettings {

        private OverlaySettings() {
        }

        public static boolean canDrawOverlays(Context context) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }

        /** Opens the app's overlay page, else the app's details page. */
        public static void openOverlaySettings(Activity activity) {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            try {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri));
            } catch (Exception e) {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
            }
        }
    }
}
