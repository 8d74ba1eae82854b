package com.didi.speech.res.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to objects, through Gson.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
