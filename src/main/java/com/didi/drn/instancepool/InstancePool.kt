package com.didi.drn.instancepool

/** The instance manager's name of the pools: ReactHostPool is the cache of prepared React hosts. */
object InstancePool {
    @JvmField
    val ReactHostPool = DRNInstanceCacheManager
}
