/*
 * Wraps a platform WebBackForwardList behind IWebBackForwardList by passing each call straight to
 * it. History items come back in a new DefaultWebHistoryItem on each call. getOriginEntity returns
 * the wrapped platform list itself.
 */
package com.didi.onehybrid.business.defaultimpl

import android.webkit.WebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebHistoryItem

class DefaultWebBackForwardList(private val delegate: WebBackForwardList) : IWebBackForwardList {
    override fun getCurrentIndex(): Int {
        return delegate.currentIndex
    }

    override fun getCurrentItem(): IWebHistoryItem? {
        return delegate.currentItem?.let { DefaultWebHistoryItem(it) }
    }

    /**
     * A null from the platform list stays null, so callers never receive a wrapper around nothing.
     */
    override fun getItemAtIndex(index: Int): IWebHistoryItem? {
        val itemAtIndex = delegate.getItemAtIndex(index)
        return if (itemAtIndex != null) DefaultWebHistoryItem(itemAtIndex) else null
    }

    override fun getOriginEntity(): Any? {
        return delegate
    }

    override fun getSize(): Int {
        return delegate.size
    }
}
