package com.didi.onehybrid.business.function.cache.resourceintercept

import android.util.LruCache
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * The in-memory cache of page resources, [maxSize] bytes of resource data at most; the least
 * recently used go first.
 */
class ResourceMemCache(maxSize: Int) : LruCache<String, Any>(maxSize) {

    override fun sizeOf(key: String, value: Any): Int {
        val size = (value as? ICacheWebResource)?.getData()?.use { it.available() } ?: 1
        return size.coerceAtLeast(1)
    }
}
