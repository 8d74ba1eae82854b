/*
 * The RPC client kit: a request body held in memory.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class HttpBody extends HttpEntity {
    private final MimeType type;
    private final byte[] content;

    protected HttpBody(MimeType type, byte[] content) {
        this.type = type;
        this.content = content == null ? new byte[0] : content;
    }

    public static HttpBody newInstance(MimeType type, byte[] content) {
        return new HttpBody(type, content);
    }

    public static HttpBody newInstance(MimeType type, String content) {
        return new HttpBody(type, content == null ? null : content.getBytes(
                type != null && type.getCharset() != null ? type.getCharset() : StandardCharsets.UTF_8));
    }

    public byte[] getBytes() {
        return content;
    }

    @Override
    public MimeType getContentType() {
        return type;
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }
}
