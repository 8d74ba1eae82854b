package com.didi.nav.sdk.driver.data.event;

/** Posted when the order page's navigation mode changes: true in full navigation, false back on the light view. */
public class NavModeEvent {
    private final boolean fullNav;

    public NavModeEvent(boolean fullNav) {
        this.fullNav = fullNav;
    }

    public boolean isFullNav() {
        return fullNav;
    }
}
