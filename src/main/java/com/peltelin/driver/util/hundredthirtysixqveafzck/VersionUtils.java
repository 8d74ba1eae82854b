/*
 * Answers whether the running device's API level is at or above a given Android release, each
 * check comparing Build.VERSION.SDK_INT with one platform version code so callers can guard code
 * that needs newer APIs.
 */
package com.peltelin.driver.util.hundredthirtysixqveafzck;

import android.os.Build;

public final class VersionUtils {

    /**
     * The private constructor keeps this holder of static checks from being instantiated.
     */
    private VersionUtils() {

    }

    public static boolean isFroyoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean isGingerbreadOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

}
