/*
 * Hands out web views by first taking one from the shared pool and otherwise building a new
 * FusionBaseWebView around a MutableContextWrapper. A pooled view's wrapper is re-pointed at the
 * caller's context before it is returned, so pooled and new views both end up using the caller's
 * context.
 */
package com.didi.onehybrid.android.factory

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.webpool.FusionWebViewPool
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.factory.IWebViewFactory
import com.didi.onehybrid.util.log.Logger

open class FusionWebViewFactory : IWebViewFactory {

    private val TAG = "FusionWebViewFactory"

    override fun createWebView(context: Context): IWebView {
        val webView = FusionWebViewPool.acquire()
        // a pooled view is bound to a MutableContextWrapper; point it at the caller's context
        webView?.view?.context?.let {
            if (it is MutableContextWrapper) {
                it.baseContext = context
            }
        }
        Logger.log(TAG, "web pool is hit ${webView != null}")
        // Wrapping the new view's context in MutableContextWrapper matches the pooled views, whose
        // base context is swapped on reuse.
        return webView ?: FusionBaseWebView(MutableContextWrapper(context))
    }
}
