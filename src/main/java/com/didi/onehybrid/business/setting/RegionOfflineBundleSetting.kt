package com.didi.onehybrid.business.setting

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor

/**
 * A business's own offline bundle settings; when given, they decide instead of the engine's.
 */
interface RegionOfflineBundleSetting {
    fun isWhiteUrl(url: String): Boolean

    fun getOfflineInterceptor(): WebResourceInterceptor?
}
