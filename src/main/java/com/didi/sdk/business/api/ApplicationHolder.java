// The business kit's ApplicationHolder: holds the Application that the app's start hands in, and
// starts ActivityTracker on it.
package com.didi.sdk.business.api;

import android.app.Application;

public final class ApplicationHolder {
    private static final ApplicationHolder INSTANCE = new ApplicationHolder();
    private volatile Application application;

    private ApplicationHolder() {
    }

    public static ApplicationHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
        ActivityTracker.getInstance().attach(application);
    }
}
