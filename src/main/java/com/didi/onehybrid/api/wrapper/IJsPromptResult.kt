package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IJsPromptResult: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IJsPromptResult {
    fun confirm(result: String?)
    fun getOriginEntity(): Any?
}
