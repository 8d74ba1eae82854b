package com.didi.nav.sdk.driver.data.event;

/** Posted once the navigator is set up for full navigation (true) on the order page. */
public class FullNavEvent {
    private final boolean active;

    public FullNavEvent(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
