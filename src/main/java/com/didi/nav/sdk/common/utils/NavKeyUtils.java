// The navigation kit's key holder: keeps the key that the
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
