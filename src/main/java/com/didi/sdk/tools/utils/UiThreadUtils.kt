package com.didi.sdk.tools.utils

/**
 * Main-thread posting under the name its callers use; hands on to [Schedulers].
 */
object UiThreadUtils {
    @JvmStatic
    fun runOnMainDelayed(r: Runnable?, delayMillis: Long) {
        if (r != null) {
            Schedulers.postDelayed(r, delayMillis)
        }
    }
}
