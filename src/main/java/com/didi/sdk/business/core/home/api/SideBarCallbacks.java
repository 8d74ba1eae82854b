package com.didi.sdk.business.core.home.api;

/** The side bar module's callbacks. */
public final class SideBarCallbacks {

    private SideBarCallbacks() {
    }

    /** Told of the side bar module's events. */
    public interface Callback {
    }
}
