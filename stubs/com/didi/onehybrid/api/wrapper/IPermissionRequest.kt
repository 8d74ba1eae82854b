package com.didi.onehybrid.api.wrapper

import android.net.Uri

/**
 * Stand-in for the web container kit's IPermissionRequest: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IPermissionRequest {
    fun getOrigin(): Uri?
    fun getResources(): Array<String?>?
    fun grant(resources: Array<String?>?)
    fun deny()
    fun getOriginEntity(): Any?
}
