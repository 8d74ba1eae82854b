/*
 * Finds the current process's name by trying three sources in order and caching the first
 * non-empty answer in a static field. The first source is Application.getProcessName on API 28 and
 * above. The second is reflection on the hidden ActivityThread.currentProcessName. The last is a
 * search of ActivityManager's running processes for this pid. Errors in the two fallbacks are
 * caught and printed, so the result is null rather than an exception.
 */
package com.didi.tools.performance.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.peltelin.driver.util.SystemHookUtil;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessNameUtil {

    private static String processName;

    public static String getProcessName(Context context) {
        // A null or empty result is not treated as cached, so the next call tries every source
        // again.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // 1st means
        processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 2nd means
        processName = getProcessNameFromActivityThread();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 3rd means, via ActivityManager
        processName = getProcessNameFromActivityManager(context);
        return processName;
    }

    /**
     * method 1: from Application
     *
     * @return String
     */
    public static String getProcessNameFromApplication() {
        String processName = null;
        // Below API 28 this always returns null, and the caller moves on to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        return processName;
    }

    /**
     * method 2: from ActivityThread
     *
     * @return String
     */
    public static String getProcessNameFromActivityThread() {
        String processName = null;
        try {
            // Passing false loads the class without running its static initialisers.
            @SuppressLint("PrivateApi") final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            final Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            // currentProcessName is static, so it is invoked with a null receiver; a non-String
            // result leaves processName null.
            final Object o = method.invoke(null);
            if (o instanceof String) {
                processName = (String) o;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getProcessNameFromActivityManager(Context context) {

        try {
            final int pid = Process.myPid();
            final ActivityManager mActivityManager = (ActivityManager) SystemHookUtil.getSystemService(context, Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                final List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
                if (processInfoList != null) {
                    // The first entry whose pid matches is returned; if none match, or the list is
                    // null, the method ends with null.
                    for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                        if (appProcess.pid == pid) {
                            return appProcess.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
