package com.peltelin.driver.app;

/**
 * The app's start state: ready once the main page has run the checks of a start (the running-order
 * check); until then each time the main page comes back it asks whether to run them.
 */
public final class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    private volatile boolean ready;

    private AppStateManager() {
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
