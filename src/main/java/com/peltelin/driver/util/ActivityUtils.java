/*
 * Static Android helpers that ask the activity manager, through the application context from
 * AppContextHolder, whether a given activity is on top or the app's process is in the foreground.
 * They also test whether an Activity can still be used, and force a Resources object back to the
 * default font scale. The methods keep no state and do not depend on each other.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.app.AppContextHolder;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {

    }

    /**
     * Compares against the fully qualified class name of the first running task's top activity, so
     * a simple class name never matches. An empty task list or any other exception is logged and
     * gives false.
     */
    public static boolean isTopActivity(String activityName) {

        if (TextUtils.isEmpty(activityName)) {
            return false;
        }

        ActivityManager manager = (ActivityManager) AppContextHolder.getContext().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String topActivityName = null;
        try {
            // A null manager leaves the name null, so the equals check below returns false.
            topActivityName = manager != null ? manager.getRunningTasks(1).get(0).topActivity.getClassName() : null;
            return activityName.equals(topActivityName);
        } catch (Exception e) {
            Logger.getInstance().error("isActivityVisible exception");
        }
        return false;
    }

    /**
     * Only a process whose name equals the package name is checked, so the app's processes with
     * other names do not count. A null process list or a null manager also gives false.
     */
    public static boolean isAppForeground() {

        Context appContext = AppContextHolder.getContext().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = appContext.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Null or finishing always counts as invalid. The destroyed state can only be read from API 17
     * on, so on older systems an unfinished activity is treated as valid.
     */
    public static boolean isActivityInvalid(Activity activity) {

        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        }
        return false;
    }

    /**
     * Changes the given Resources in place and always returns the same object, including when an
     * exception is swallowed. updateConfiguration runs only when the scale differs from 1.0, so an
     * already default scale causes no update.
     */
    public static Resources resetFontScale(Resources resources) {
        if (null == resources) {
            return resources;
        }

        try {
            Configuration configuration = resources.getConfiguration();
            if (null != configuration) {
                if (1.0f != configuration.fontScale) {
                    configuration.fontScale = 1.0f;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        } catch (Exception exception) {
        }
        return resources;
    }

}
