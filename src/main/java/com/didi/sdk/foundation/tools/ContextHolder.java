package com.didi.sdk.foundation.tools;

import android.app.Application;
import android.content.Context;

/**
 * The application and its context for the device tools, and the prefix their system tags (wake
 * locks) carry: the app's package name.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        return SpiDepsApi.getAppContext();
    }

    public static Application getApplication() {
        return SpiDepsApi.getApp();
    }

    public static String getTagPrefix() {
        return SpiDepsApi.getAppPackageName();
    }
}
