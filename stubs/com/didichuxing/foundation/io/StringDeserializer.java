/*
 * Stand-in for the RPC client kit (not served by any registry): reads a whole stream as UTF-8 text.
 */
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StringDeserializer {

    public String deserialize(InputStream in) throws IOException {
        return new String(new ByteArrayDeserializer().deserialize(in), StandardCharsets.UTF_8);
    }
}
