/*
 * Base kit of the verification SDKs: the app's log setting, on in a debuggable build.
 */
package com.didichuxing.dfbasesdk.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean getLogConfig(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
