/*
 * Part of the plain backend stand-in (BackendServer): the remote config service (dGetConfig/index),
 * answering the config entries it holds; the operations side sets them.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ConfigEndpoints {
    private static final JsonObject CONFIG = new JsonObject();

    private ConfigEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dGetConfig/index", r -> {
            synchronized (CONFIG) {
                JsonObject answer = CONFIG.deepCopy();
                answer.addProperty("errno", 0);
                return answer.toString();
            }
        });
    }

    /** Sets a config entry to the JSON text given (null drops it), as the operations side would. */
    public static void set(String key, String json) {
        synchronized (CONFIG) {
            if (json == null) {
                CONFIG.remove(key);
            } else {
                JsonElement value = JsonParser.parseString(json);
                CONFIG.add(key, value);
            }
        }
    }
}
