package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's ICustomViewCallback: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface ICustomViewCallback {
    fun onCustomViewHidden()
    fun getOriginEntity(): Any?
}
