package com.didi.onehybrid.business.web

import android.net.Uri
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.util.log.LogUtils

/**
 * A page's web view delegate as its function items reach it (kept on the page's view under
 * "webDelegate"): it hears whether the safety check takes a navigation for one that leaves the page.
 * A page that shows a reminder for such a navigation overrides [onInterceptResult].
 */
open class WebDelegate {

    open fun onInterceptResult(view: IWebView?, intercept: Boolean, url: String?) {
        LogUtils.log(TAG, "intercept $intercept: $url")
    }

    companion object {
        private const val TAG = "WebDelegate"

        /** A navigation from the page at [url] to a page on another host. */
        @JvmStatic
        fun isRedirectUrl(url: String?, subUrl: String?): Boolean {
            if (url.isNullOrEmpty() || subUrl.isNullOrEmpty()) return false
            val host = Uri.parse(url).host
            val subHost = Uri.parse(subUrl).host
            return !host.isNullOrEmpty() && !subHost.isNullOrEmpty() && !host.equals(subHost, ignoreCase = true)
        }
    }
}
