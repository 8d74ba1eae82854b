/*
 * Stand-in for the safety collector SDK's app checks (a third party's SDK): whether the app is a
 * debuggable build, from its application info.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class CollectorUtils {
    private CollectorUtils() {
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
