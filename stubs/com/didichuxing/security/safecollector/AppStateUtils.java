/*
 * Device-info collector kit: a small working replacement. Whether the app runs in the background.
 */
package com.didichuxing.security.safecollector;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppStateUtils {
    private AppStateUtils() {
    }

    /** In the background when no process of the app is in the foreground. */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (context.getPackageName().equals(pkg)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
