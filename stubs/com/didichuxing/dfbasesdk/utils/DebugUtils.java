/*
 * Base kit of the verification SDKs: its debug switch, off (a released kit).
 */
package com.didichuxing.dfbasesdk.utils;

public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebug() {
        return false;
    }
}
