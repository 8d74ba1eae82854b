/*
 * Stand-in for the RPC client kit (not served by any registry): both ways between values and JSON.
 */
package com.didichuxing.foundation.gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public class GsonConverter<T> extends GsonDeserializer<T> {

    public GsonConverter(Type type) {
        super(type);
    }

    public InputStream serialize(T value) {
        return new GsonSerializer<T>().serialize(value);
    }

    @Override
    public T deserialize(InputStream in) throws IOException {
        return super.deserialize(in);
    }
}
