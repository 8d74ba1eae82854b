/*
 * Feedback kit: plain stand-in for its floating view (a view kit, not rebuilt): nothing is shown,
 * so taking it down has nothing to remove.
 */
package com.didichuxing.omega.sdk.uicomponents.floatingview;

public final class FloatingViewApi {
    private FloatingViewApi() {
    }

    public static void uninit() {
    }
}
