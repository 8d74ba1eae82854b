package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

/**
 * The hybrid kit's plain web view for cards inside a page: a web view (JavaScript on) that hands
 * its render process's loss to the listener set on it, and keeps the listener that its page's
 * bridge tells a new height to width ratio.
 */
class SimpleFusionWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs), OnWebRenderProcessGoneListener {

    /** Told the ratio the page asks its card to take. */
    interface OnViewSizeChangedListener {
        fun onViewSizeChangedByBridge(ratio: Float)
    }

    private var renderProcessGoneListener: OnWebRenderProcessGoneListener? = null
    private var viewSizeChangedListener: OnViewSizeChangedListener? = null

    init {
        settings.javaScriptEnabled = true
    }

    fun setOnRenderProcessGoneListener(listener: OnWebRenderProcessGoneListener?) {
        renderProcessGoneListener = listener
    }

    fun setOnViewSizeChangedListener(listener: OnViewSizeChangedListener?) {
        viewSizeChangedListener = listener
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail, isRunningOnForeground: Boolean): Boolean =
        renderProcessGoneListener?.onRenderProcessGone(view, detail, isRunningOnForeground) ?: false
}
