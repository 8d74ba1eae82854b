// The business kit's AppContextProvider: the Application and the top activity, as ApplicationHolder
// and ActivityTracker know them.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Context getAppContext() {
        return getContext();
    }

    public Activity getTopActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    public FragmentActivity getTopFragmentActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }
}
