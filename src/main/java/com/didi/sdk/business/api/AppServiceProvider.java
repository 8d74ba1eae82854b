// The business kit's AppServiceProvider: the Application, its context and the home page, as
// ApplicationHolder and ActivityTracker know them.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

public final class AppServiceProvider {
    private static final AppServiceProvider INSTANCE = new AppServiceProvider();

    private AppServiceProvider() {
    }

    public static AppServiceProvider getInstance() {
        return INSTANCE;
    }

    public Application getApp() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Context getAppContext() {
        return getApp().getApplicationContext();
    }

    /** The page on top, which is the home page while the app shows it; null when none is open. */
    public FragmentActivity getHomePage() {
        return ActivityTracker.getInstance().getTopActivity();
    }
}
