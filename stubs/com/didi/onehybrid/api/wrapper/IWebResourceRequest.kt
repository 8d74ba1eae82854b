package com.didi.onehybrid.api.wrapper

import android.net.Uri

/**
 * Stand-in for the web container kit's IWebResourceRequest: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IWebResourceRequest {
    fun getUrl(): Uri?
    fun getUrlHost(): String?
    fun isForMainFrame(): Boolean
    fun isRedirect(): Boolean
    fun hasGesture(): Boolean
    fun getMethod(): String?
    fun getRequestHeaders(): Map<String, String>?
    fun getRequestQuery(): Map<String, String>?
    fun getOriginEntity(): Any?
}
