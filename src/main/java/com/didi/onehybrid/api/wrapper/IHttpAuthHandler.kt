package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IHttpAuthHandler: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IHttpAuthHandler {
    fun useHttpAuthUsernamePassword(): Boolean
    fun cancel()
    fun proceed(username: String?, password: String?)
    fun getOriginEntity(): Any?
}
