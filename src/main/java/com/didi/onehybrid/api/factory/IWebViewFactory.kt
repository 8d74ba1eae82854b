/*
 * Single hook that builds an IWebView bound to a Context.
 */
package com.didi.onehybrid.api.factory

import android.content.Context
import com.didi.onehybrid.api.core.IWebView

/**
Creates WebView instances.
 */
interface IWebViewFactory {
    fun createWebView(context: Context): IWebView
}
