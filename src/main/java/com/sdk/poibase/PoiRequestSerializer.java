/*
 * Turns a request object into a body by building its Gson JSON tree and joining the JSON text of
 * each top-level value, with no names or separators; for example, fields a=1 and b="x" give 1"x".
 * The object must serialize to a JSON object, or getAsJsonObject throws.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.gson.GsonAdapter;
import com.didichuxing.foundation.serialization.BaseSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class PoiRequestSerializer extends BaseSerializer<Object> {
    @Override
    public InputStream serialize(Object obj) throws IOException {
        StringBuilder build = new StringBuilder();
        GsonAdapter adapter = new GsonAdapter();
        Gson gson = adapter.getGson();
        JsonObject object = gson.toJsonTree(obj).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String name = entry.getValue().toString();
            build.append(name);

        }
        String s = build.toString();
        return new ByteArrayInputStream(s.getBytes());
    }
}
