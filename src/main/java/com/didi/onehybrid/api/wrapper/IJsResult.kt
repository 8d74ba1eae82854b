package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IJsResult: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IJsResult {
    fun confirm()
    fun cancel()
    fun getOriginEntity(): Any?
}
