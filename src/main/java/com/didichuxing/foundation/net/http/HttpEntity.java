/*
 * The RPC client kit: the content of a request or an
 * answer, read once as a stream.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class HttpEntity implements Closeable {

    public static HttpEntity newInstance(MimeType type, byte[] content) {
        return HttpBody.newInstance(type, content);
    }

    public abstract MimeType getContentType();

    /** The length in bytes, or -1 when it is not known. */
    public abstract long getContentLength();

    public abstract InputStream getContent() throws IOException;

    @Override
    public void close() throws IOException {
    }

    /** The entity of an answer, backed by the stream that the connection delivers. */
    static final class Streamed extends HttpEntity {
        private final MimeType type;
        private final long length;
        private final InputStream in;

        Streamed(MimeType type, long length, InputStream in) {
            this.type = type;
            this.length = length;
            this.in = in;
        }

        @Override
        public MimeType getContentType() {
            return type;
        }

        @Override
        public long getContentLength() {
            return length;
        }

        @Override
        public InputStream getContent() {
            return in;
        }

        @Override
        public void close() throws IOException {
            in.close();
        }
    }

    public static HttpEntity newStreamed(MimeType type, long length, InputStream in) {
        return new Streamed(type, length, in);
    }
}
