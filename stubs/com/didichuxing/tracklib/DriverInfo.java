package com.didichuxing.tracklib;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the track kit, which no registry serves: driver details sent with a session, serialized as JSON.
 */
public class DriverInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public DriverInfo put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String serialize() {
        return new JSONObject(values).toString();
    }
}
