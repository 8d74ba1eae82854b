package com.didi.drn.core

import java.util.concurrent.ConcurrentHashMap

/**
 * What the engine keeps between pages, by name; the engine empties it when it starts with preload
 * on, and at each idle of the main thread.
 */
object DRNCache {
    private val cache = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun clear() {
        cache.clear()
    }
}
