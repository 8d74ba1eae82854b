package com.didi.nav.sdk.driver.state;

/** Whether an order page is in its navigation mode now (one page at a time). */
public final class NavModeManager {
    private static final NavModeManager INSTANCE = new NavModeManager();

    private boolean active;

    private NavModeManager() {
    }

    public static NavModeManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    /** The page let its navigation mode go: back to inactive. */
    public synchronized void release() {
        active = false;
    }
}
