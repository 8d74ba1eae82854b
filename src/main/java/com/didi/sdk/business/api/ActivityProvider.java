// The business kit's ActivityProvider: the top activity as ActivityTracker knows it, and the app's
// main activity, named by the application's <meta-data> "com.didi.sdk.business.main_activity".
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class ActivityProvider {
    private static final ActivityProvider INSTANCE = new ActivityProvider();

    private ActivityProvider() {
    }

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    public Activity getTopActivity() {
        return getActivity();
    }

    public FragmentActivity getCurrentActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    public FragmentManager getFragmentManager() {
        FragmentActivity top = getCurrentActivity();
        return top == null ? null : top.getSupportFragmentManager();
    }

    public Context getAppContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Class<?> getMainActivityClass() {
        String name = KitMeta.string("com.didi.sdk.business.main_activity");
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
