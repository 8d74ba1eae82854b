package com.didi.onehybrid.api.wrapper

import android.graphics.Bitmap

/**
 * Stand-in for the web container kit's IWebHistoryItem: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IWebHistoryItem {
    fun getFavicon(): Bitmap?
    fun getOriginalUrl(): String?
    fun getTitle(): String?
    fun getUrl(): String?
    fun getOriginEntity(): Any?
}
