/*
 * Base kit of the verification SDKs: a small working replacement of its JSON helper, handing on to
 * Gson. Android's JSONObject and JSONArray are written as they print themselves.
 */
package com.didichuxing.dfbasesdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    private static final Gson GSON = new Gson();
    private static final Gson GSON_NULLS = new GsonBuilder().serializeNulls().create();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return toJson(object, false);
    }

    /** With serializeNulls, null fields are written as null rather than left out. */
    public static String toJson(Object object, boolean serializeNulls) {
        if (object instanceof JSONObject || object instanceof JSONArray) {
            return object.toString();
        }
        return (serializeNulls ? GSON_NULLS : GSON).toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
