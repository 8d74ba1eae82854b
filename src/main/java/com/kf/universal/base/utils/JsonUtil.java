package com.kf.universal.base.utils;

import com.google.gson.Gson;

/** The pay kit's JSON reading and writing; unreadable text gives null. */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String jsonFromObject(Object object) {
        return object == null ? "" : GSON.toJson(object);
    }

    public static <T> T objectFromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
