/*
 * Wraps a platform WebHistoryItem behind IWebHistoryItem. Each getter returns the platform value
 * unchanged, nulls included. getOriginEntity returns the wrapped item itself.
 */
package com.didi.onehybrid.business.defaultimpl

import android.graphics.Bitmap
import android.webkit.WebHistoryItem
import com.didi.onehybrid.api.wrapper.IWebHistoryItem

class DefaultWebHistoryItem(private val delegate: WebHistoryItem) : IWebHistoryItem {

    override fun getFavicon(): Bitmap? {
        return delegate.favicon
    }

    override fun getOriginalUrl(): String? {
        return delegate.originalUrl
    }

    override fun getTitle(): String? {
        return delegate.title
    }

    override fun getUrl(): String? {
        return delegate.url
    }

    override fun getOriginEntity(): Any? {
        return delegate
    }
}
