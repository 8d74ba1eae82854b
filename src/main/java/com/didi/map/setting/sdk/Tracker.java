package com.didi.map.setting.sdk;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** The map settings' tracking events, sent through Omega. */
public final class Tracker {
    private Tracker() {
    }

    public static Event event(String eventId) {
        return new Event(eventId);
    }

    public static final class Event {
        private final String eventId;
        private final Map<String, Object> params = new HashMap<>();

        private Event(String eventId) {
            this.eventId = eventId;
        }

        public Event param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public void send() {
            OmegaSDK.trackEvent(eventId, params);
        }
    }
}
