package com.didi.nav.sdk.common.utils;

/** The navigation kit's page helpers: the callback a trip page tells its host through. */
public final class NavUtils {
    private NavUtils() {
    }

    public interface Callback {
    }
}
