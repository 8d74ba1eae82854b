/*
 * Stand-in for the RPC client kit (not served by any registry): reads JSON into a value of the
 * given type with Gson.
 */
package com.didichuxing.foundation.gson;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDeserializer<T> {
    private final Type type;

    public GsonDeserializer(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public T deserialize(InputStream in) throws IOException {
        try {
            return GsonSerializer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
