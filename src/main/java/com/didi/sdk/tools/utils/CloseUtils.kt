package com.didi.sdk.tools.utils

import java.io.Closeable

object CloseUtils {

    /** Closes the stream, if any, and drops what closing throws. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        closeable.closeQuietly()
    }
}
