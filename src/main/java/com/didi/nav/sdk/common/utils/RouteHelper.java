package com.didi.nav.sdk.common.utils;

/** Route switching helpers' callbacks. */
public final class RouteHelper {
    private RouteHelper() {
    }

    /** Told when the route switched to is ready to navigate. */
    public interface Callback {
        void onReady();
    }
}
