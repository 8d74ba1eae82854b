package com.didi.sdk.tools.utils

import android.content.Context
import android.util.Log

/**
 * Runs a block for a context that may be gone; a failure in the block is logged, not thrown.
 */
object SafeRunner {
    @JvmStatic
    fun run(context: Context?, block: () -> Unit) {
        if (context == null) {
            return
        }
        try {
            block()
        } catch (e: Exception) {
            Log.w("SafeRunner", e)
        }
    }
}
