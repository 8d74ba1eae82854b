package com.didi.nav.sdk.driver.data.event;

/** Posted when the order page's map is shown or covered. */
public class MapVisibleEvent {
    private final boolean visible;

    public MapVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
