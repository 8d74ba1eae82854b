package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IValueCallback: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IValueCallback<out T> {
    fun onReceiveValue(value: @UnsafeVariance T)
    fun getOriginEntity(): Any?
}
