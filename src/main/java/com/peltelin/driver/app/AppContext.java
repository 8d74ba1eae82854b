package com.peltelin.driver.app;

import android.content.Context;

/**
 * The application context of the running app (see AppAccess).
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return AppAccess.getContext();
    }
}
