// The business kit's ProcessState: whether this is the app's main process and whether an activity
// of the app is showing.
package com.didi.sdk.business.api;

import android.app.Application;
import android.os.Build;

public final class ProcessState {
    private static final ProcessState INSTANCE = new ProcessState();

    private ProcessState() {
    }

    public static ProcessState getInstance() {
        return INSTANCE;
    }

    /** The process is named after the package in the main process only. */
    public boolean isMainProcess() {
        Application app = ApplicationHolder.getInstance().getApplication();
        if (app == null) {
            return false;
        }
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : app.getPackageName();
        return app.getPackageName().equals(name);
    }

    public boolean isForeground() {
        return ActivityTracker.getInstance().getCurrentActivity() != null;
    }
}
