package com.didi.map.sdk.assistant.action;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Reads an action's properties (its JSON text) into the type the action needs; null when there are none or they do not read. */
public final class ActionPropertyParser {
    private static final Gson GSON = new Gson();

    private ActionPropertyParser() {
    }

    public static <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
