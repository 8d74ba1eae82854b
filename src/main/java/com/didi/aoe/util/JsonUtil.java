/*
 * Converts between objects and JSON with Gson. Null input and any conversion failure give a null
 * result, with the failure message logged.
 */
package com.didi.aoe.util;

import com.didi.sdk.logging.hundredthirtysixrcjuxafgi;
import com.didi.sdk.logging.hundredthirtysixrivjbwit;
import com.google.gson.Gson;

/**
 * Json转换类
 */
public class JsonUtil {

    private static final hundredthirtysixrcjuxafgi logger = hundredthirtysixrivjbwit.hundredthirtysixqveafzck("JsonUtil");

    /**
     * Object => json
     */
    public static String toJson(Object object) {
        if (object != null) {
            try {
                // A new Gson instance is built on each call; nothing is cached between calls.
                return new Gson().toJson(object);
            } catch (Exception e) {
                logger.hundredthirtysixskgzs("JsonUtil", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Json => Object
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T gson = null;
        if (json != null) {
            try {
                // Malformed JSON or a type mismatch is caught and logged, which leaves the result
                // null.
                gson = new Gson().fromJson(json, classOfT);
            } catch (Exception e) {
                logger.hundredthirtysixskgzs("JsonUtil", e.getMessage());
            }
        }
        return gson;
    }
}
