package com.didi.sdk.business.core.home.component.viewholder.webviewclient

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.didi.sdk.business.api.AppStateManager
import com.didi.sdk.foundation.hybrid.view.OnWebRenderProcessGoneListener

/**
 * The web client of a home list card's web view: each load ends in one outcome told to
 * [loadListener], an error of the page itself or its finish; a lost render process goes to
 * [renderProcessGoneListener] with whether the app is in front.
 */
class HomeCustomWebViewClient(
    private val loadListener: HomeCustomWebViewLoadListener,
    private val renderProcessGoneListener: OnWebRenderProcessGoneListener?
) : WebViewClient() {
    private var failed = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        failed = false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true && !failed) {
            failed = true
            loadListener.onLoadError()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (!failed) {
            loadListener.onLoadFinished()
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean =
        renderProcessGoneListener?.onRenderProcessGone(view, detail, AppStateManager.getInstance().isForeground()) ?: false
}
