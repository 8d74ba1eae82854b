/*
 * Plain stand-in for the analytics kit (not served by any registry): one tracked event and its
 * attributes.
 */
package com.didichuxing.omega.sdk.common.record;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String eventId;
    private final Map<String, Object> attrs = new LinkedHashMap<String, Object>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void putAllAttrs(Map values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    /** Adds the network type; this stand-in knows none. */
    public void putNetType() {
        attrs.put("net_type", "unknown");
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    @Override
    public String toString() {
        return eventId + attrs;
    }
}
