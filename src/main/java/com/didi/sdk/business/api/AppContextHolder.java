// The business kit's AppContextHolder: hands out the Application that ApplicationHolder holds.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Context getContext() {
        return getApplication();
    }

    public Context getAppContext() {
        return getApplication();
    }
}
