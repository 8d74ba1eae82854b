package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IWebResourceError: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IWebResourceError {
    fun getErrorCode(): Int
    fun getDescription(): CharSequence?
    fun getOriginEntity(): Any?
}
