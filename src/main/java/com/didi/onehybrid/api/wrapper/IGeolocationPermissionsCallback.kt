package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IGeolocationPermissionsCallback: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IGeolocationPermissionsCallback {
    fun invoke(requestOrigin: String?, allow: Boolean, retain: Boolean)
    fun getOriginEntity(): Any?
}
