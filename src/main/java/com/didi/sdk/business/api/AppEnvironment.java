// The business kit's AppEnvironment: the Application and whether it is a debuggable build.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppEnvironment {
    public static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public boolean isDebug() {
        Application app = ApplicationHolder.getInstance().getApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
