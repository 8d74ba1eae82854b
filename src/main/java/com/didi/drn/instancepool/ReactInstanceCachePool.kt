/*
 * Records instance infos as keys of a fixed-size cache map. Every value is the shared PRESENT
 * marker, so only whether a key is present carries information.
 */
package com.didi.drn.instancepool

import com.didi.drn.datamodel.BundleKey
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.util.FixedSizeCacheMap
import com.facebook.react.ReactInstanceManager

/**
 * reactInstance 的缓存池
 */
class ReactInstanceCachePool(private val maxSize: Int) :
    FixedSizeCacheMap<DRNInstanceInfo, Any>(maxSize) {
    fun acquireReactInstance(key: BundleKey): ReactInstanceManager? {
        return null
    }

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        put(instance, DRNInstanceCacheManager.PRESENT)
    }
}
