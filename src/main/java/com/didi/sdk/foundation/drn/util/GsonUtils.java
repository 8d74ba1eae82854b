/*
 * Converts objects to and from JSON using one shared Gson instance, created lazily. Null input or
 * any conversion exception yields null instead of an exception.
 */
package com.didi.sdk.foundation.drn.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static Gson gson;

    private static Gson getGson() {
        if (gson != null) {
            return gson;
        }
        synchronized (GsonUtils.class) {
            // Checking again inside the lock stops a thread that waited from replacing an instance
            // another thread has just built.
            if (gson == null) {
                gson = new GsonBuilder().create();
            }
            return gson;
        }
    }

    public static String toJson(Object params) {
        if (params == null) {
            return null;
        }
        try {
            return getGson().toJson(params);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        if (json == null) {
            return null;
        }
        try {
            return getGson().fromJson(json, clz);
        } catch (Exception e) {
            return null;
        }
    }
}
