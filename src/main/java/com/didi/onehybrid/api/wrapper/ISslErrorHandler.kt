package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's ISslErrorHandler: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface ISslErrorHandler {
    fun proceed()
    fun cancel()
    fun getOriginEntity(): Any?
}
