package com.didi.onehybrid.business.setting

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor

/**
 * A business's own resource settings for its pages; each answer here wins over the engine's.
 */
interface RegionResourceSetting {
    fun shouldInterceptRequest(view: IWebView?, url: String?): Boolean

    fun needBlockImage(): Boolean

    val resourceInterceptor: WebResourceInterceptor?

    val mimeTypes: Set<String>?

    val cacheMimeTypes: Set<String>?
}
