/*
 * Keeps one process-wide in-memory LRU of ICacheWebResource objects keyed by string, created
 * lazily with the configured memCacheSize. A maxSize of 1 or less turns off reads, writes and
 * removals. A GC listener registered at init halves the capacity after a GC whenever the device
 * reports low memory.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.DeviceUtils
import com.didi.onehybrid.util.gc.GcObserver
import com.didi.onehybrid.util.HybridLog

/**
 * 资源活动 LRU Cache
 *
 *
 * 功能点
 * 1. GC 时，若内存紧张，将本 cache 的 size 压缩到原有的 1/2
 *
 */
object ActiveLruCacheManager {

    private const val TAG = "ActiveLruCacheManager"

    /**
     * Built on first access, so the configured size is read only then; the GC listener's call to
     * maxSize() also creates it.
     */
    private val mLruCache by lazy {
        ResourceMemCache(FusionEngine.config().memCacheSize())
    }

    /**
     * 根据 key 获取 ICacheWebResource 资源
     */
    fun get(key: String): ICacheWebResource? =
        if (mLruCache.maxSize() <= 1 || mLruCache.size() == 0) {
            null
        } else {
            mLruCache[key] as ICacheWebResource?
        }

    /**
     * 新增 ICacheWebResource 资源
     */
    fun put(key: String, resource: ICacheWebResource) {
        if (mLruCache.maxSize() <= 1) {
            return
        }
        mLruCache.put(key, resource);
    }

    fun remove(key: String) {
        if (mLruCache.maxSize() > 1 && mLruCache.size() > 0 && key.isNotEmpty()) {
            mLruCache.remove(key)
        }
    }

    /**
     * 重置 LruCache 内存大小
     *
     * @param maxSize 重置后的内存大小，必须大于 0，否则无效
     */
    fun resize(maxSize: Int) {
        // Zero or negative sizes are logged and ignored, so the capacity never drops below 1
        // through this method.
        if (maxSize <= 0 ) {
            HybridLog.d(TAG," LruCache resize failed, maxSize $maxSize")
            return
        }
        mLruCache.resize(maxSize)
    }

    fun maxSize() = mLruCache.maxSize()


    init {
        GcObserver.addListener(Runnable {
            val size = maxSize()
            HybridLog.d(TAG, "GC happened, $TAG size $size")
            if (DeviceUtils.isLowMemory() && size > 1) {
                // Example: 64 becomes 32 after one GC and 16 after the next; a size of 1 fails the
                // size > 1 check, so halving stops there.
                resize(size / 2)
                HybridLog.d(TAG, "$TAG  resize ,size ${maxSize()}")
            }
        })
    }

}
