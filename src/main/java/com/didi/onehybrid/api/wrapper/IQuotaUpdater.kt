package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IQuotaUpdater: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IQuotaUpdater {
    fun updateQuota(newQuota: Long)
    fun getOriginEntity(): Any?
}
