package com.didi.nav.sdk.common.model;

/** A broadcast shown in the big view; one that switched the route asks for the route to be drawn again. */
public class VoiceBroadcastItem {
    private final boolean refresh;

    public VoiceBroadcastItem(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean needsRefresh() {
        return refresh;
    }
}
