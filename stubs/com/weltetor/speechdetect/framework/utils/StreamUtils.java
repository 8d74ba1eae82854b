/*
 * Small working replacement for the speech-detect kit's stream helpers (outside code that no
 * registry serves).
 */
package com.weltetor.speechdetect.framework.utils;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    private StreamUtils() {
    }

    /** Reads until length bytes have come or the stream ends; returns the count read. */
    public static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int read = in.read(buffer, offset + total, length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }
}
