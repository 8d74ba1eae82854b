package com.didi.onehybrid.api.wrapper

import java.io.InputStream

/**
 * The web container kit's IWebResourceResponse: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IWebResourceResponse {
    fun setMimeType(mimeType: String?)
    fun getMimeType(): String?
    fun setEncoding(encoding: String?)
    fun getEncoding(): String?
    fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String)
    fun getStatusCode(): Int
    fun getReasonPhrase(): String?
    fun setResponseHeaders(headers: Map<String, String>?)
    fun getResponseHeaders(): Map<String, String>?
    fun setData(data: InputStream?)
    fun getData(): InputStream?
    fun getOriginEntity(): Any?
}
