package com.didi.onehybrid.business.function.cache.resource

import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * A resource held in memory, as an interceptor builds it from a local copy.
 */
class WebResourceResponse : ICacheWebResource {
    private var mimeType: String? = null
    private var encoding: String? = null
    private var statusCode = 0
    private var headers: Map<String, String>? = null
    private var data: ByteArray? = null

    fun setMimeType(mimeType: String?) {
        this.mimeType = mimeType
    }

    fun setEncoding(encoding: String?) {
        this.encoding = encoding
    }

    fun setStatusCode(code: Int) {
        statusCode = code
    }

    fun setResponseHeaders(headers: Map<String, String>?) {
        this.headers = headers
    }

    fun setData(data: ByteArray?) {
        this.data = data
    }

    override fun getMimeType() = mimeType

    override fun getEncoding() = encoding

    override fun getStatusCode() = statusCode

    override fun getResponseHeaders() = headers

    override fun getData(): InputStream? = data?.let { ByteArrayInputStream(it) }
}
