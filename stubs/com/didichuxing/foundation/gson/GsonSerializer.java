/*
 * Stand-in for the RPC client kit (not served by any registry): writes a value as JSON with Gson.
 */
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.net.MimeType;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class GsonSerializer<T> {
    static final Gson GSON = new Gson();

    public InputStream serialize(T value) {
        return new ByteArrayInputStream(GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public MimeType getContentType() {
        return MimeType.JSON;
    }
}
