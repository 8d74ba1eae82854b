/*
 * Stream helpers: readString decodes a whole stream into a String, and the copy methods move bytes
 * through a 4096-byte buffer until end of stream and return the byte count. None of them closes
 * the streams passed in; closeQuietly is provided for that.
 */
package com.didi.sec.algo.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StreamUtils {
    private static final int BUFFER_SIZE = 4096;
    private static final int EOF = -1;

    private StreamUtils() {
    }

    @Deprecated
    public static String readString(final InputStream in) throws IOException {
        return readString(in, Charset.defaultCharset());
    }

    public static String readString(final InputStream in, final Charset chs)
            throws IOException {
        final StringBuilder sb = new StringBuilder();
        // A null charset falls back to the platform default, which is also what the deprecated
        // overload uses.
        final InputStreamReader reader = new InputStreamReader(in,
                chs == null ? Charset.defaultCharset() : chs);
        char[] arrayOfChar = new char[BUFFER_SIZE];
        for (int i = reader.read(arrayOfChar); EOF != i; i = reader
                .read(arrayOfChar)) {
            sb.append(arrayOfChar, 0, i);

        }
        return sb.toString();
    }

    public static int copyToInt(final InputStream in, final OutputStream out)
            throws IOException {
        final long l = copyToLong(in, out);
        // A copy larger than Integer.MAX_VALUE still completes, but it reports -1. For example, a
        // 3 GB copy returns -1, so callers needing exact sizes should use copyToLong.
        if (l > Integer.MAX_VALUE) {
            return EOF;
        }
        return (int) l;
    }

    public static long copyToLong(final InputStream in, final OutputStream out)
            throws IOException {
        return copy(in, out, new byte[BUFFER_SIZE]);
    }

    public static long copy(final InputStream in, final OutputStream out,
                            final byte[] buffer) throws IOException {
        // The count is a long, so it does not overflow on streams of several gigabytes.
        long count = 0L;

        int n = 0;

        while (EOF != (n = in.read(buffer))) {
            out.write(buffer, 0, n);
            count += n;
        }

        return count;

    }

    public static void closeQuietly(final Closeable stream) {
        try {
            if (stream != null)
                stream.close();
        } catch (final IOException e) {
        }
    }

}
