package com.didi.nav.sdk.driver.data.event;

/** Posted when the order page's message view is shown or hidden. */
public class MsgViewEvent {
    private final boolean show;

    public MsgViewEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
