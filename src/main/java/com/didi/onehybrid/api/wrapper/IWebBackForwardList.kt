package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IWebBackForwardList: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IWebBackForwardList {
    fun getCurrentIndex(): Int
    fun getCurrentItem(): IWebHistoryItem?
    fun getItemAtIndex(index: Int): IWebHistoryItem?
    fun getOriginEntity(): Any?
    fun getSize(): Int
    fun size(): Int = getSize()
    fun getItem(index: Int): IWebHistoryItem? = getItemAtIndex(index)
}
