package com.didi.tools.performance.scheme.util;

import com.google.gson.Gson;

/** JSON for the launch-speed upload. */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
