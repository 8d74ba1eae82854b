/*
 * Contract for hooks deciding whether a WebView URL load is taken over.
 */
package com.didi.payment.base.view.webview.interceptor;

import android.webkit.WebView;

/**
 * web view 地址拦截器
 */

public interface WebViewUrlInterceptor {
    boolean shouldOverrideUrlLoading(WebView webView, String targetUrl);
}
