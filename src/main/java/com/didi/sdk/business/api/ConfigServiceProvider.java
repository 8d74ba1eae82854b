// The business kit's ConfigServiceProvider: the app's remote config service; the config it fetches
// goes to every registered Config.Receiver.
package com.didi.sdk.business.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public interface ConfigServiceProvider {

    /** Asks the server for the config; the callback may be null. */
    void requestConfig(Request.Callback callback);

    default void fetch(ConfigRequest.Callback callback) {
        requestConfig(callback);
    }

    interface Request {
        interface Callback {
            void onSuccess(Config config);

            void onFail(int code, String message);
        }
    }

    interface ConfigRequest {
        interface Callback extends Request.Callback {
        }
    }

    interface Extra {
        /** The config of a part that registers it by this type (the share part's). */
        interface ShareConfig {
        }
    }

    /** A fetched config: a JSON object of named entries. */
    final class Config {
        private static final Gson GSON = new Gson();
        private final JsonObject json;

        public Config(String json) {
            JsonObject parsed;
            try {
                JsonElement e = json == null ? null : JsonParser.parseString(json);
                parsed = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (JsonSyntaxException e) {
                parsed = new JsonObject();
            }
            this.json = parsed;
        }

        /** The entry read as the type, or null when it is missing or of another shape. */
        public <T> T get(String key, Class<T> type) {
            JsonElement e = json.get(key);
            try {
                return e == null || e.isJsonNull() ? null : GSON.fromJson(e, type);
            } catch (RuntimeException ex) {
                return null;
            }
        }

        /** Told of each config that is fetched. */
        public interface Receiver {
            void onReceive(Config config);
        }
    }
}
