package com.peltelin.driver.app;

import com.didi.sdk.business.api.AppInfo;

/**
 * The app's start state: ready once the main page has run the checks of a start (the running-order
 * check); until then, and again after a sign-out, each time the main page comes back it asks whether to
 * run them.
 */
public final class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    private volatile boolean ready;

    private AppStateManager() {
        // A sign-out leaves the next driver's start to run its checks.
        AppInfo.getInstance().addLoginStateChangedListener(signedIn -> {
            if (!signedIn) {
                ready = false;
            }
        });
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
