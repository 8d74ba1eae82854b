package com.didi.safety.onesdk.effects;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** A request's body from its parameter object: its set fields by name. */
public final class RequestBuilder {
    private static final Gson GSON = new Gson();

    private RequestBuilder() {
    }

    public static Map<String, Object> build(Object param) {
        return GSON.fromJson(GSON.toJson(param), new TypeToken<Map<String, Object>>() { }.getType());
    }
}
