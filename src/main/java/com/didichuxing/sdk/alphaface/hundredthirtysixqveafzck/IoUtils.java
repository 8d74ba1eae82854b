/*
 * Reads a whole InputStream into a String and copies bytes between streams in 4 KB chunks. The
 * read and copy methods never close the streams they are given; callers own them and can use
 * closeQuietly, which ignores close failures.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public class IoUtils {
    private static final int EOF = -1;

    private static final int BUFFER_SIZE = 1024 * 4;

    private IoUtils() {
        // nop.
    }

    @Deprecated
    public static String readToString(InputStream input) throws IOException {
        return readToString(input, Charset.defaultCharset());
    }

    public static String readToString(InputStream input, Charset charset) throws IOException {
        StringBuilder output = new StringBuilder();
        // A null charset falls back to the platform default.
        Reader reader = new InputStreamReader(input, charset == null ? Charset.defaultCharset() : charset);

        char[] buffer = new char[BUFFER_SIZE];
        // Only the n chars read on each pass are appended, so a short final read adds no stale
        // buffer contents.
        for (int n; EOF != (n = reader.read(buffer)); ) {
            output.append(buffer, 0, n);
        }

        return output.toString();
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            // Counts above Integer.MAX_VALUE are reported as -1 even though every byte has already
            // been written; copyLarge returns the real count.
            return EOF;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copyLarge(input, output, new byte[BUFFER_SIZE]);
    }

    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        for (int n; EOF != (n = input.read(buffer)); ) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
