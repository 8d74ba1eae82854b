package com.didi.nav.sdk.common.utils;

/** The navigation views' helpers: the listener a light bar tells when it is expanded or collapsed. */
public final class NavViewUtils {
    private NavViewUtils() {
    }

    public interface Listener {
        void onExpandChanged(boolean expanded);
    }
}
