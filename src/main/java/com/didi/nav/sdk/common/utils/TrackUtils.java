package com.didi.nav.sdk.common.utils;

/** The navigation kit's event builder: an event of that name, reported through {@link EventTracker}. */
public final class TrackUtils {
    private TrackUtils() {
    }

    public static EventTracker newEvent(String name) {
        return EventTracker.create(name);
    }
}
