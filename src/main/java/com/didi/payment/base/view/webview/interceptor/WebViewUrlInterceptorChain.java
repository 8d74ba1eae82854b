/*
 * Runs a set of URL interceptors in the order they were added and reports whether any one of them
 * took over the load; because the chain itself implements the interceptor contract, a chain can be
 * added to another chain.
 */
package com.didi.payment.base.view.webview.interceptor;

import android.webkit.WebView;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 执行web拦截URL的链
 */

public class WebViewUrlInterceptorChain implements WebViewUrlInterceptor{
    /**
     * Insertion-ordered set, so adding the same interceptor twice keeps only its first position.
     */
    private Set<WebViewUrlInterceptor> interceptors = new LinkedHashSet<>();

    public void addInterceptor(WebViewUrlInterceptor interceptor){
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    public boolean removeInterceptor(WebViewUrlInterceptor interceptor){
        return interceptors.remove(interceptor);
    }

    public void clearInterceptors(){
        interceptors.clear();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String targetUrl) {
        Iterator<WebViewUrlInterceptor> iterator = interceptors.iterator();
        while (iterator.hasNext()) {
            // Stops at the first interceptor that returns true, so later ones are not asked; an
            // empty chain returns false.
            if (iterator.next().shouldOverrideUrlLoading(webView, targetUrl)) {
                return true;
            }
        }
        return false;
    }
}
