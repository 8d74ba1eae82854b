/*
 * Tears down WebViews. The caller passes in a plain WebView or a FusionWebView and gets true if
 * one was given.
 */
package com.didi.sdk.foundation.hybrid.util

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

/**
 * WebView相关的工具类
 *
 */
class WebViewUtils {

    companion object {

        /**
         * 销毁WebView
         *
         * @param vWebView WebView实例
         */
        @JvmStatic
        fun destroyWebView(vWebView: WebView?): Boolean {
            vWebView?.let {
                // This pauses every audio and video element on the page before teardown. Errors
                // are logged inside the page rather than thrown.
                it.loadUrl("javascript:(" +
                        "function(){" +
                        "Array.prototype.slice.call(document.getElementsByTagName('audio'))" +
                        ".concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){" +
                        "try{av.pause();}catch(e){console.log(e.stack);}" +
                        "});" +
                        "})();"
                )
                it.clearFocus()
                (it.parent as? ViewGroup)?.removeView(it)
                it.removeAllViews()
                it.destroy()
                return true
            }
            return false
        }

        @JvmStatic
        fun destroyFusionWebView(vWebView: FusionWebView?): Boolean {
            vWebView?.let {
                destroyWebView(it)
                // release() runs after the plain WebView teardown has already destroyed the view.
                it.release()
                return true
            }
            return false
        }

    }

}
