/*
 * Adapts the platform WebResourceResponse to IWebResourceResponse, pairing each setter and getter
 * with the matching property of the wrapped response. Setters on a null response do nothing, and
 * getters then return null, except the status code, which falls back to -1.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebResourceResponse
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import java.io.InputStream

/**
 * Kept private, so callers reach the wrapped response only through getOriginEntity.
 */
class WebResourceResponseImpl(private val origin: WebResourceResponse?) : IWebResourceResponse {

    override fun setMimeType(mimeType: String?) {
        origin?.mimeType = mimeType
    }

    override fun getMimeType(): String? {
        return origin?.mimeType
    }

    override fun setEncoding(encoding: String?) {
        origin?.encoding = encoding
    }

    override fun getEncoding(): String? {
        return origin?.encoding
    }

    override fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String) {
        origin?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    /**
     * Returns -1 when no response is wrapped.
     */
    override fun getStatusCode(): Int {
        return origin?.statusCode ?: -1
    }

    override fun getReasonPhrase(): String? {
        return origin?.reasonPhrase
    }

    override fun setResponseHeaders(headers: Map<String, String>?) {
        origin?.responseHeaders = headers
    }

    override fun getResponseHeaders(): Map<String, String>? {
        return origin?.responseHeaders
    }

    override fun setData(data: InputStream?) {
        origin?.data = data
    }

    override fun getData(): InputStream? {
        return origin?.data
    }
    
    override fun getOriginEntity(): Any? {
        return origin
    }
}
