package com.didi.sdk.tools.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import java.net.InetAddress;
import java.util.List;

/**
 * System services, host addresses, whether the app is in the background or the screen locked, and
 * the target SDK.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** The system service of that name, or null where the context is null or the lookup fails. */
    public static Object getSystemService(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getHostAddress(InetAddress address) {
        return address == null ? null : address.getHostAddress();
    }

    /** Whether the lock screen is showing. */
    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) getSystemService(context, Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public static final class AppState {

        private AppState() {
        }

        /** True unless this process is the foreground one. */
        public static boolean isAppOnBackground(Context context) {
            ActivityManager am = (ActivityManager) getSystemService(context, Context.ACTIVITY_SERVICE);
            if (am == null) {
                return true;
            }
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return true;
            }
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return true;
        }
    }

    public static final class Compat {

        private Compat() {
        }

        public static int getTargetSdkVersion(Context context) {
            ApplicationInfo info = context == null ? null : context.getApplicationInfo();
            return info == null ? 0 : info.targetSdkVersion;
        }
    }
}
