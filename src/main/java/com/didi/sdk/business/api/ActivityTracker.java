// The business kit's ActivityTracker: keeps the stack of live activities of the Application that
// ApplicationHolder hands in, and the phone's call state.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<Activity> stack = new ArrayList<>();
    private int startedCount;
    private Application application;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    synchronized void attach(Application app) {
        if (app == null || app == application) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState) {
                synchronized (ActivityTracker.this) {
                    stack.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                boolean wasBackground;
                synchronized (ActivityTracker.this) {
                    wasBackground = startedCount++ == 0;
                }
                if (wasBackground) {
                    AppStateManager.getInstance().notifyForeground(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (ActivityTracker.this) {
                    stack.remove(activity);
                    stack.add(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                boolean nowBackground;
                synchronized (ActivityTracker.this) {
                    nowBackground = startedCount > 0 && --startedCount == 0;
                }
                if (nowBackground) {
                    AppStateManager.getInstance().notifyForeground(false);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityTracker.this) {
                    stack.remove(activity);
                }
            }
        });
    }

    public synchronized Application getApplication() {
        return application != null ? application : ApplicationHolder.getInstance().getApplication();
    }

    synchronized boolean isForeground() {
        return startedCount > 0;
    }

    /** The activity on top, or null when none lives. */
    public synchronized Activity getCurrentActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The top activity when it is a FragmentActivity, else null. */
    public FragmentActivity getTopActivity() {
        Activity top = getCurrentActivity();
        return top instanceof FragmentActivity ? (FragmentActivity) top : null;
    }

    public synchronized List<Activity> getActivityStack() {
        return new ArrayList<>(stack);
    }

    /** The phone's call state as TelephonyManager tells it; idle when it can't be read. */
    public int getCallState() {
        Application app = getApplication();
        if (app == null) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
        try {
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? TelephonyManager.CALL_STATE_IDLE : tm.getCallState();
        } catch (SecurityException e) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }
}
