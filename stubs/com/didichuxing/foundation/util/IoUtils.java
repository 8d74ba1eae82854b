/*
 * Part of the foundation kit's utilities (outside kit, not served): a small working replacement
 * of its stream helper.
 */
package com.didichuxing.foundation.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
