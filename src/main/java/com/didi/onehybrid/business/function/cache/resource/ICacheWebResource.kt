package com.didi.onehybrid.business.function.cache.resource

import java.io.InputStream

/**
 * A resource that an interceptor found for a page's request, ready to be handed to the web view.
 */
interface ICacheWebResource {
    fun getMimeType(): String?

    fun getEncoding(): String?

    fun getStatusCode(): Int

    fun getResponseHeaders(): Map<String, String>?

    fun getData(): InputStream?
}
