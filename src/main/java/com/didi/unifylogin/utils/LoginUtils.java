/*
 * Sign-in kit: whether the account's identity status is
 * to be checked: once after each certification page opened, when the flow comes back to it.
 */
package com.didi.unifylogin.utils;

public final class LoginUtils {
    private static boolean identityCheckPending;

    private LoginUtils() {
    }

    static synchronized void setIdentityCheckPending(boolean pending) {
        identityCheckPending = pending;
    }

    /** True once after a certification page was opened; the check it asks for is then taken. */
    public static synchronized boolean needsIdentityCheck() {
        boolean pending = identityCheckPending;
        identityCheckPending = false;
        return pending;
    }
}
