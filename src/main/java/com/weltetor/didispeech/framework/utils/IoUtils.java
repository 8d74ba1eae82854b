/*
 * The speech kit's stream helpers.
 */
package com.weltetor.didispeech.framework.utils;

import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    private IoUtils() {
    }

    /** Reads until length bytes have come or the stream ends; returns the count read. */
    public static int readFully(InputStream in, byte[] buffer, int offset, int length) {
        int total = 0;
        try {
            while (total < length) {
                int read = in.read(buffer, offset + total, length - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
        } catch (IOException e) {
            LogUtils.e("readFully: " + e.getMessage());
            throw new RuntimeException("readFully failed after " + total + " bytes", e);
        }
        return total;
    }
}
