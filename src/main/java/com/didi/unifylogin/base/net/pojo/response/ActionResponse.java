/*
 * Sign-in kit: the follow-up actions the server asks for
 * after a sign-in; an action's config is a JSON object of the step's own settings.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

public class ActionResponse extends BaseResponse {
    public List<Action> actions;

    public static class Action {
        public String name;
        public String url;
        /** What the step asks for, by code (the info step: 1 email, 2 first and last name, 8 invitation code). */
        public List<Integer> composition;
        @JsonAdapter(ConfigAdapter.class)
        public JSONObject config;
    }

    /** Reads a config as the JSON object it is (null when it is none). */
    static final class ConfigAdapter extends TypeAdapter<JSONObject> {
        @Override
        public void write(JsonWriter out, JSONObject value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.jsonValue(value.toString());
            }
        }

        @Override
        public JSONObject read(JsonReader in) throws IOException {
            JsonElement element = JsonParser.parseReader(in);
            if (!element.isJsonObject()) {
                return null;
            }
            try {
                return new JSONObject(element.toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }
}
