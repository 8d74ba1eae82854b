/*
 * Lends pre-built ReactHost instances to pages and takes them back through a prepare pool, and
 * records instance infos in a cache map of capacity 5. A host is only handed out in multi-module
 * load mode. Taking one also tells the info's container that the engine is in the preload state.
 */
package com.didi.drn.instancepool

import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.impl.PrepareReactInstancePool
import com.didi.drn.util.Logger
import com.facebook.react.ReactHost

/**
 * ReactHost 的缓存池
 */
object DRNInstanceCacheManager {
    /**
     * A shared placeholder value, so that the cache map is used like a set keyed by instance info.
     */
    internal val PRESENT = Any()
    private var TAG = "DRNInstanceCacheManager"

    private val sPrepareReactInstancePool = PrepareReactInstancePool()
    private val sReactInstanceCachePool = ReactInstanceCachePool(5)

    fun releasePrepareReactInstance(instance: ReactHost) {
        sPrepareReactInstancePool.release(instance)
    }

    /** The instance manager's names: a prepared host put in the pool, and one taken for a page. */
    fun addHost(instance: ReactHost) = releasePrepareReactInstance(instance)

    fun getHost(info: DRNInstanceInfo): ReactHost? = getCachedReactInstanceIfExist(info)

    /** How many prepared hosts wait in the pool. */
    fun size(): Int = sPrepareReactInstancePool.size()

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        sReactInstanceCachePool.cacheReactInstance(instance)
    }

    fun getCachedReactInstanceIfExist(info: DRNInstanceInfo): ReactHost? {
        val config = info.instanceConfig
        val loadMode = config.loadMode
        // Any other load mode gets null, and the prepare pool is not touched.
        if (loadMode == DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE) {
            val reactHost = sPrepareReactInstancePool.acquire()
            // An empty pool yields null. The preload state is reported only when a host was
            // actually taken, and the log line prints in both cases.
            if (reactHost != null) {
                info.container?.onEngineState(DRNInstanceState.PRELOAD)
            }
            Logger.info(TAG, "return prepare ReactInstance, $reactHost")
            return reactHost
        }
        return null
    }
}
