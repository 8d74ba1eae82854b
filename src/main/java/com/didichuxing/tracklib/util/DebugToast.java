/*
 * Shows short toasts only in debuggable builds. init records whether the app's debuggable flag is
 * set. showDebugToast shows a message only if that flag is set, the message is not hidden, and the
 * tracker instance is a SecurityTracker that has a context.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.didichuxing.tracklib.SecurityTracker;

public class DebugToast {

    private static boolean debuggable;

    /**
     * Must run before showDebugToast; any error while reading the flags leaves debuggable false,
     * which keeps toasts off.
     */
    public static void init(Context appContext) {
        try {
            debuggable = appContext.getApplicationInfo() != null
                    && (0 != (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Throwable t) {
        }
    }

    public static void showToast(boolean hidden, String message) {
    }

    public static void showDebugToast(boolean hidden, String message) {
        if (debuggable && !hidden) {
            if (SecurityTracker.getInstance() instanceof SecurityTracker){
                if (((SecurityTracker) SecurityTracker.getInstance()).getContext() != null) {
                    Toast toast = Toast.makeText(((SecurityTracker) SecurityTracker.getInstance()).getContext(),
                            message, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    }
}
