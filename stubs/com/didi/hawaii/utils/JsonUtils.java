package com.didi.hawaii.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/** Small working replacement for the map kit's JSON helper: a missing or mistyped key reads as 0 or null. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }

    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }

    public static double getDouble(JSONObject object, String key) {
        return object == null ? 0 : object.optDouble(key, 0);
    }
}
