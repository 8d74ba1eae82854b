/*
 * Passes WebView client and chrome callbacks along a singly linked chain of handler objects, each
 * holding a reference to the one after it. A subclass overrides only the callbacks it cares about,
 * and every method it leaves alone forwards the same arguments to the next item and returns that
 * item's answer. When no item follows, Boolean callbacks yield false, response lookups yield null
 * and the rest do nothing. Links must be set before the first callback arrives. The chain must not
 * loop back to an earlier item, or forwarding recurses without end.
 */
package com.didi.onehybrid.business.function

import android.graphics.Bitmap
import android.net.Uri
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.api.wrapper.IFileChooserParams
import com.didi.onehybrid.api.wrapper.IJsPromptResult
import com.didi.onehybrid.api.wrapper.IJsResult
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail
import com.didi.onehybrid.api.wrapper.IValueCallback
import com.didi.onehybrid.api.wrapper.IWebResourceError
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse

/**
 * One link in a chain of WebView callback handlers; by default every callback is passed on to [next].
 */
abstract class FunctionItem {
    private val TAG: String = "FunctionItem"
    /**
     * The only link state: null marks the last item, and both the next property and next() write
     * it.
     */
    private var nextItem: FunctionItem? = null

    /**
     * Protected, so only subclasses follow the chain; assigning null here drops every item after
     * this one.
     */
    protected var next: FunctionItem?
        get() = nextItem
        set(value) {
            nextItem = value
        }

    /**
     * Public way to attach a follower. It takes a non-null item, so it can link or relink but
     * never end the chain, and it returns nothing, so calls cannot be chained fluently.
     */
    fun next(next: FunctionItem) {
        nextItem = next
    }

    /**
     * An override that answers true without calling super keeps later items from ever seeing the
     * request.
     */
    open fun shouldOverrideUrlLoading(view: IWebView?, request: IWebResourceRequest): Boolean {
        return next?.shouldOverrideUrlLoading(view, request) ?: false
    }

    open fun shouldOverrideUrlLoading(view: IWebView?, url: String?): Boolean {
        return next?.shouldOverrideUrlLoading(view, url) ?: false
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(consoleMessage) ?: false
    }

    open fun onJsAlert(view: IWebView?, url: String?, message: String?, result: IJsResult): Boolean {
        return next?.onJsAlert(view, url, message, result) ?: false
    }

    open fun onJsConfirm(view: IWebView?, url: String?, message: String?, result: IJsResult): Boolean {
        return next?.onJsConfirm(view, url, message, result) ?: false
    }

    open fun onJsPrompt(view: IWebView?, url: String?, message: String?, defaultValue: String?, result: IJsPromptResult): Boolean {
        // Like the other Boolean callbacks, a prompt falls back to false when no item follows, so
        // the end of the chain leaves the prompt to the WebView's default handling.
        return next?.onJsPrompt(view, url, message, defaultValue, result) ?: false
    }

    /**
     * Unit callbacks give no result back, so every item reached runs, and forwarding stops only
     * where an override skips super.
     */
    open fun onLoadResource(view: IWebView?, url: String?) {
        next?.onLoadResource(view, url)
    }

    open fun onPageFinished(view: IWebView?, url: String?) {
        next?.onPageFinished(view, url)
    }

    open fun onPageStarted(view: IWebView?, url: String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    open fun onProgressChanged(view: IWebView?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    open fun onReceivedError(view: IWebView?, errorCode: Int, description: String?, failingUrl: String?) {
        next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    open fun onReceivedError(view: IWebView?, request: IWebResourceRequest, error: IWebResourceError) {
        next?.onReceivedError(view, request, error)
    }

    open fun onReceivedHttpError(view: IWebView?, request: IWebResourceRequest, errorResponse: IWebResourceResponse) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun onReceivedTitle(view: IWebView?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    open fun onRenderProcessGone(view: IWebView?, detail: IRenderProcessGoneDetail): Boolean {
        return next?.onRenderProcessGone(view, detail) ?: false
    }

    open fun onShowFileChooser(webView: IWebView?, filePathCallback: IValueCallback<Array<Uri>>?, fileChooserParams: IFileChooserParams?): Boolean {
        return next?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    open fun openFileChooser(uploadMsg: IValueCallback<Uri?>, acceptType: String?, capture: String?) {
        next?.openFileChooser(uploadMsg, acceptType, capture)
    }

    /**
     * A null from here means no item reached supplied a response.
     */
    open fun shouldInterceptRequest(view: IWebView?, url: String?): IWebResourceResponse? {
        return next?.shouldInterceptRequest(view, url)
    }

    open fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse? {
        return next?.shouldInterceptRequest(view, request)
    }
}
