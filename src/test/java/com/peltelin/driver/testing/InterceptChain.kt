package com.peltelin.driver.testing

import android.net.Uri
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/** A page resource's interceptor chain for one url; the rest of the chain answers nothing, and tells if it was asked. */
class InterceptChain(private val url: String) : WebResourceInterceptor.Chain {
    var proceeded = false
    override fun request() = object : ICacheRequest {
        override fun getUrl(): Uri? = Uri.parse(url)
        override fun getHeaders(): Map<String, String>? = null
    }

    override fun proceed(request: ICacheRequest): ICacheWebResource? {
        proceeded = true
        return null
    }
}
