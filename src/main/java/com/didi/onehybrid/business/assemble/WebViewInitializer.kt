/*
 * Builds a web view from the supplied factory and prepares it for use. On devices before KitKat it
 * removes three named JavaScript interfaces. On KitKat and later it turns on contents debugging
 * only when the app is debuggable. It then applies settings through toSettings and attaches the
 * two clients. Both methods are open, so a subclass can change the setup.
 */
package com.didi.onehybrid.business.assemble

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebSettings
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.api.IWebIndicator
import com.didi.onehybrid.api.factory.IWebViewFactory
import com.didi.onehybrid.util.DeviceUtils
import com.didi.onehybrid.util.log.LogUtil

open class WebViewInitializer(private val context: Context) {

    /**
     * The factory creates the view with the constructor's context, and the returned view is
     * already configured and has both clients attached.
     */
    open fun init(
        factory: IWebViewFactory,
        webViewClient: IWebViewClient,
        chromeClient: IWebChromeClient,
        webIndicator: IWebIndicator
    ): IWebView {
        LogUtil.log("WebViewInitializer init start ...")
        val webView = factory.createWebView(context)

        // Older WebView versions expose these interfaces to page scripts
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
        }

        // Both checks must pass: the platform version and the debuggable flag read from the
        // application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DeviceUtils.isDebuggable(context.applicationContext)) {
            webView.setWebContentsDebugEnabled(true)
        }

        // Settings are applied after the view is created and before any client is attached.
        toSettings(webView.getWebSettings())

        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(chromeClient)
        return webView
    }

    open fun toSettings(webSettings: IWebSettings) {
        LogUtil.log("WebViewInitializer toSettings")
        webSettings.setPluginState(IWebSettings.PluginState.ON)
        webSettings.setJavaScriptEnabled(true)
        // File access is turned off, while JavaScript and DOM storage are turned on above and
        // below.
        webSettings.setAllowFileAccess(false)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setDefaultTextEncodingName("UTF-8")
        webSettings.setDomStorageEnabled(true)
        webSettings.setCacheMode(-1)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false)
        // Render priority is set only on versions before JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setRenderPriority(IWebSettings.RenderPriority.HIGH)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode is set only on LOLLIPOP and later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
    }
}
