// The business kit's AppInfoService: facts about the running app, read from the application's own
// package info.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public final class AppInfoService {
    private static final AppInfoService INSTANCE = new AppInfoService();

    private AppInfoService() {
    }

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    /** True for a debuggable build of the app. */
    public boolean isDebug() {
        Application app = ApplicationHolder.getInstance().getApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
