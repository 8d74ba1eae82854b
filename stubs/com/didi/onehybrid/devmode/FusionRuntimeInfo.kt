// Small working replacement for the web container kit's runtime record of a page (outside kit, not
// served): the page's url, the params the host hands the page's metrics (behavior id, launch, network,
// login state, "scheme_dispatch" for repeated metrics), and its load timing.
package com.didi.onehybrid.devmode

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

class FusionRuntimeInfo {

    @Volatile
    var pageUrl: String? = null
        set(value) {
            field = value
            performance.url = value
        }

    val params: MutableMap<String, Any> = ConcurrentHashMap()

    val performance = Performance()

    /** A new load starts: its timing begins again. */
    fun refreshCache() {
        performance.start()
    }

    class Performance {
        @Volatile
        private var startTime = SystemClock.uptimeMillis()

        @Volatile
        internal var url: String? = null

        fun start() {
            startTime = SystemClock.uptimeMillis()
        }

        /** Milliseconds since the load began. */
        fun getLoadTime(): Long = SystemClock.uptimeMillis() - startTime

        /** The page url recorded since the last call, once. */
        fun consumeUrl(): String? {
            val current = url
            url = null
            return current
        }
    }
}
