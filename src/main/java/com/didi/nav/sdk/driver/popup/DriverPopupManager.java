package com.didi.nav.sdk.driver.popup;

/**
 * The one tip popup a driver's map page shows over the map (the illegal-parking tip): whether it
 * shows, and whether it may show; a touch on the map hides it until the manager is enabled again.
 */
public final class DriverPopupManager {
    private static final DriverPopupManager INSTANCE = new DriverPopupManager();

    private boolean visible;
    private boolean enabled = true;

    private DriverPopupManager() {
    }

    public static DriverPopupManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isVisible() {
        return visible;
    }

    /** A disabled manager hides its popup and shows none. */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            visible = false;
        }
    }

    /** Shows the popup again, if the manager may show it. */
    public synchronized void showPopup() {
        visible = enabled;
    }
}
