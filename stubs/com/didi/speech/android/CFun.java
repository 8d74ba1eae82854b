/*
 * Small working replacement for the speech kit's stream helpers (outside code that no registry
 * serves).
 */
package com.didi.speech.android;

import java.io.IOException;
import java.io.InputStream;

public final class CFun {

    private CFun() {
    }

    /**
     * Reads until length bytes have come or the stream ends; returns the count, or -1 when the
     * stream ended before any byte.
     */
    public static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int read = in.read(buffer, offset + total, length - total);
            if (read < 0) {
                return total == 0 ? -1 : total;
            }
            if (read == 0) {
                break;
            }
            total += read;
        }
        return total;
    }
}
