package com.didi.hawaii.utils;

import java.io.Closeable;
import java.io.IOException;

/** Small working replacement for the map kit's close helper. */
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is given up
            }
        }
    }
}
