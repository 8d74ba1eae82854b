package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Whether a page is the one the driver sees: the app is in front and the page is resumed. */
public final class ActivityChecker {

    private static final ActivityChecker INSTANCE = new ActivityChecker();

    private ActivityChecker() {
    }

    public static ActivityChecker getInstance() {
        return INSTANCE;
    }

    /** Whether the page is the serving page of an order in service. */
    public boolean isOrderServingActivity(Activity activity) {
        return com.didi.sdk.business.api.serving.ServingPageChecker.getInstance().isServingPage(activity);
    }

    public boolean isForeground(Activity activity) {
        if (activity == null || activity.isFinishing() || !AppStateManager.getInstance().isForeground()) {
            return false;
        }
        return !(activity instanceof LifecycleOwner)
                || ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
