// The business kit's ActivityStackManager: the top activity as ActivityTracker knows it.
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    public FragmentActivity getFragmentActivity() {
        return getTopActivity();
    }

    public Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }
}
