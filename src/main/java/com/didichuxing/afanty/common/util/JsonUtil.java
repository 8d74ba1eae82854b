package com.didichuxing.afanty.common.util;

import org.json.JSONObject;

import java.util.Map;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** The map as a JSON object; nested maps and lists become JSON too. */
    public static String mapToJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
