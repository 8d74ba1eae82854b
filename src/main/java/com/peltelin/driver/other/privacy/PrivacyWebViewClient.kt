/*
 * WebViewClient for privacy pages that sends each link to PrivacyProtocolManager's web handler and
 * keeps ApiNavigator set to the WebView's hosting activity.
 */
package com.peltelin.driver.other.privacy

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient

import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.foundation.net.UrlConverter

class PrivacyWebViewClient(webView: WebView) : WebViewClient() {

    init {
        ApiNavigator.getInstance().setActivity(webView.context as? Activity)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!PrivacyProtocolManager.webHandler.handleUrlLoading(view.context, url)) {
            view.loadUrl(url)
        }
        // True in both branches, so the WebView never runs its default navigation, and unhandled
        // URLs are loaded explicitly.
        return true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        // Use the converted URL; fall back to the original one when conversion fails
        val finalUrl = runCatching {
            UrlConverter.convert(url)
        }.getOrNull() ?: url
        // Skips the super call only when the URL was null and conversion produced nothing.
        finalUrl?.let {
            super.onLoadResource(view, it)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        ApiNavigator.getInstance().refreshActivity(view?.context as? Activity)
    }
}
