package com.didi.onehybrid.business.function.cache.resource

import android.net.Uri

/**
 * The request that a chain of [com.didi.onehybrid.business.function.cache.WebResourceInterceptor]s
 * answers: the resource's url and the headers it was asked with.
 */
interface ICacheRequest {
    fun getUrl(): Uri?

    fun getHeaders(): Map<String, String>?
}
