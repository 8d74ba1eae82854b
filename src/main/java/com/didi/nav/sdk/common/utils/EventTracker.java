/*
 * The navigation kit's analytics event: its params, reported to the
 * tracking kit (OmegaSDK) under the event's name.
 */
package com.didi.nav.sdk.common.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventTracker {
    private final String name;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private EventTracker(String name) {
        this.name = name;
    }

    public static EventTracker create(String name) {
        return new EventTracker(name);
    }

    public EventTracker add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void report() {
        OmegaSDK.trackEvent(name, params);
    }
}
