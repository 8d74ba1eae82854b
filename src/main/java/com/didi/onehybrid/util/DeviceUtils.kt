package com.didi.onehybrid.util

/**
 * The web container's device checks.
 */
object DeviceUtils {

    /**
     * Whether this process has used up most of the heap it may take (over four fifths), so the
     * container keeps no spare web views or cached pages.
     */
    @JvmStatic
    fun isLowMemory(): Boolean {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        return used * 5 > runtime.maxMemory() * 4
    }
}
