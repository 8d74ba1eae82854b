package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.background;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The quality kit's agent: whether an activity of the app is
 * started, counted through the activity callbacks once registered.
 */
public class ApplicationStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int started;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized boolean isForeground() {
        return started > 0;
    }

    @Override public synchronized void onActivityStarted(Activity activity) { started++; }
    @Override public synchronized void onActivityStopped(Activity activity) { started = Math.max(0, started - 1); }
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
