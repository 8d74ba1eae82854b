package com.didi.sdk.business.core.broadorder.util

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.Logger
import com.didichuxing.apollo.sdk.IToggle

/**
 * Broadcast order cache configuration backed by Apollo.
 *
 * Experiment id: kfdriver_broadorder_cache
 * Parameter: cache_expire_time_second (default 3600 seconds).
 */
object BroadCacheApollo {

    private const val TAG = "BroadCacheApollo"

    /** Default cache expiration in seconds when the parameter is absent. */
    private const val MAX_ORDER_LIFE_SECOND = 3600

    /**
     * Stays 0 until init runs refreshConfig.
     */
    private var cacheExpireTimeSecond: Int = 0

    init {
        val toggle = ConfigCenter.getToggleProvider().getToggle(
            "kfdriver_broadorder_cache"
        ) { refreshConfig(it) } as IToggle
        // Reads the toggle once at object initialization so the value is set before the first
        // getter call; later changes arrive through the callback passed to getToggle.
        refreshConfig(toggle)
    }

    /**
     * 获取订单仓库缓存过期时间（毫秒）。
     * 当 apollo 取值不存在时，默认返回 [MAX_ORDER_LIFE_SECOND] 秒。
     */
    @JvmStatic
    fun getCacheExpireTimeMs(): Long {
        // Multiplies by a Long literal so the result is computed in Long; 3600 seconds gives
        // 3600000 ms.
        return cacheExpireTimeSecond * 1000L
    }

    private fun refreshConfig(toggle: IToggle) {
        val rawExpire = toggle.experiment.getParam(
            "cache_expire_time_second",
            MAX_ORDER_LIFE_SECOND
        )
        cacheExpireTimeSecond = rawExpire
        Logger.getInstance().info(
            TAG,
            "kfdriver_broadorder_cache: cache_expire_time_second=$cacheExpireTimeSecond"
        )
    }
}
