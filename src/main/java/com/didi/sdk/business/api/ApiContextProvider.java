package com.didi.sdk.business.api;

import android.content.Context;

/** The context that pages opened from a view start from: the current activity, else the application. */
public final class ApiContextProvider {
    private static final ApiContextProvider INSTANCE = new ApiContextProvider();

    private ApiContextProvider() {
    }

    public static ApiContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        Context activity = ActivityTracker.getInstance().getCurrentActivity();
        return activity != null ? activity : ApplicationHolder.getInstance().getApplication();
    }
}
