/*
 * Stand-in for the map engine's context holder (a renderer): the running application.
 */
package com.didi.hawaii.basic;

import android.annotation.SuppressLint;
import android.content.Context;

public final class HWContextProvider {
    private HWContextProvider() {
    }

    /** The running application, null outside an app. */
    public static Context getContext() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Context) thread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
