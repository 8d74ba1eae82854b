// Stand-in for the navigation kit's key holder (outside kit, not served): keeps the key that the
// kit's requests carry.
package com.didi.nav.sdk.common.utils;

public final class NavKeyUtils {
    private static volatile String navigationKey;

    private NavKeyUtils() {
    }

    public static void setNavigationKey(String key) {
        navigationKey = key;
    }

    public static String getNavigationKey() {
        return navigationKey;
    }
}
