/*
 * Wraps OmegaSDK tracking in a fluent builder. event creates an Event for one id, put collects
 * parameters in a HashMap, where a repeated key replaces the earlier value, and send hands the id
 * and map to OmegaSDK.trackEvent. Parameters reach the SDK only when send is called.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class OmegaTracker {

    private OmegaTracker() {
    }

    public static Event event(String eventId) {
        return new Event(eventId);
    }

    public static class Event {
        private final String eventId;
        private final Map<String, Object> params = new HashMap<>();

        private Event(String eventId) {
            this.eventId = eventId;
        }

        public Event put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public void send(){
            OmegaSDK.trackEvent(eventId,params);
        }

    }
}
