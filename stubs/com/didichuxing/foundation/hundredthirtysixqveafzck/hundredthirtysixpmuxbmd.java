/*
 * Stand-in for the RPC client kit (not served by any registry): its string deserializer under the
 * name its callers import; the answer's body as UTF-8 text.
 */
package com.didichuxing.foundation.hundredthirtysixqveafzck;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class hundredthirtysixpmuxbmd {

    public String deserialize(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
