package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's ISafeBrowsingResponse: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface ISafeBrowsingResponse {
    fun showInterstitial(value: Boolean)
    fun proceed(value: Boolean)
    fun backToSafety(value: Boolean)
    fun getOriginEntity(): Any?
}
