package com.didi.nav.sdk.driver.utils;

import android.text.TextUtils;

/**
 * Which navigation app a path names: the app's own ("local", or a package of the maker's, `com.didi.` or
 * `com.sdu.didi.`), or one that cannot be opened (no package name).
 */
public final class RouteHelper {
    private RouteHelper() {
    }

    public static boolean isDidiNavPath(String navPath) {
        return "local".equals(navPath) || (navPath != null
                && (navPath.startsWith("com.didi.") || navPath.startsWith("com.sdu.didi.")));
    }

    public static boolean isUnsupportedPath(String navPath) {
        return TextUtils.isEmpty(navPath) || !navPath.contains(".");
    }
}
