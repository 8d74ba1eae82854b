// The business kit's ActivityStack: the top activity and the Application, as ActivityTracker and
// ApplicationHolder know them.
package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    public Context getContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Context getApplicationContext() {
        return getContext();
    }
}
