package com.didi.sdk.tools.utils

import java.io.Closeable

object IOUtils {

    /** Closes the stream, if any, and drops what closing throws. */
    @JvmStatic
    fun close(closeable: Closeable?) {
        closeable.closeQuietly()
    }
}
