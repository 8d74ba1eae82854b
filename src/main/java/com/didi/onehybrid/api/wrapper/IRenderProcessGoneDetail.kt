package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IRenderProcessGoneDetail: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IRenderProcessGoneDetail {
    fun didCrash(): Boolean
    fun rendererPriorityAtExit(): Int
    fun getOriginEntity(): Any?

    /** Why the renderer went, in words. */
    val reason: String
        get() = if (didCrash()) "crashed" else "killed (priority ${rendererPriorityAtExit()})"
}
