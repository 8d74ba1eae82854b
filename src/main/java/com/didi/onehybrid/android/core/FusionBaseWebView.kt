// The web container kit's platform web view:
// the system WebView in the kit's view-independent form; its settings and chrome callbacks (progress,
// title, script dialogs, console) are handed on to the kit's types. The kit's view client has no
// callbacks named in this program, so it is only kept.
package com.didi.onehybrid.android.core

import android.content.Context
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.didi.onehybrid.android.wrapper.ConsoleMessageImpl
import com.didi.onehybrid.android.wrapper.JsPromptResultWrapper
import com.didi.onehybrid.android.wrapper.JsResultImpl
import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebSettings
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.api.wrapper.IWebBackForwardList
import com.didi.onehybrid.business.defaultimpl.DefaultWebBackForwardList

open class FusionBaseWebView(context: Context) : WebView(context), IWebView {

    var fusionWebViewClient: IWebViewClient? = null
        private set

    private val fusionSettings = Settings(settings)

    private val extraData = java.util.concurrent.ConcurrentHashMap<String, Any>()

    override fun getView(): View = this

    override fun copyBackForwardLists(): IWebBackForwardList = DefaultWebBackForwardList(copyBackForwardList())

    override fun getExtraData(key: String): Any? = extraData[key]

    override fun getActivity(): android.app.Activity? {
        var c: Context? = context
        while (c is android.content.ContextWrapper) {
            if (c is android.app.Activity) return c
            c = c.baseContext
        }
        return null
    }

    override fun evaluateJavascript(script: String, callback: com.didi.onehybrid.api.wrapper.IValueCallback<String>?) {
        evaluateJavascript(script) { value -> callback?.onReceiveValue(value) }
    }

    fun setExtraData(key: String, value: Any) {
        extraData[key] = value
    }

    override fun setWebContentsDebugEnabled(enabled: Boolean) {
        setWebContentsDebuggingEnabled(enabled)
    }

    override fun getWebSettings(): IWebSettings = fusionSettings

    override fun setWebViewClient(client: IWebViewClient) {
        fusionWebViewClient = client
    }

    override fun setWebChromeClient(client: IWebChromeClient) {
        val view = this
        super.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(v: WebView?, newProgress: Int) = client.onProgressChanged(view, newProgress)

            override fun onReceivedTitle(v: WebView?, title: String?) = client.onReceivedTitle(view, title)

            override fun onJsAlert(v: WebView?, url: String?, message: String?, result: JsResult?) =
                client.onJsAlert(view, url, message, JsResultImpl(result))

            override fun onJsConfirm(v: WebView?, url: String?, message: String?, result: JsResult?) =
                client.onJsConfirm(view, url, message, JsResultImpl(result))

            override fun onJsPrompt(v: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?) =
                client.onJsPrompt(view, url, message, defaultValue, JsPromptResultWrapper(result))

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?) =
                client.onConsoleMessage(ConsoleMessageImpl(consoleMessage))
        })
    }

    private class Settings(private val s: WebSettings) : IWebSettings {
        @Suppress("DEPRECATION")
        override fun setPluginState(state: IWebSettings.PluginState) {
            // The platform dropped plug-ins; there is nothing to switch.
        }

        override fun setJavaScriptEnabled(enabled: Boolean) { s.javaScriptEnabled = enabled }
        override fun getJavaScriptEnabled() = s.javaScriptEnabled
        override fun setAllowFileAccess(allow: Boolean) { s.allowFileAccess = allow }
        override fun setLoadsImagesAutomatically(load: Boolean) { s.loadsImagesAutomatically = load }
        override fun setUseWideViewPort(use: Boolean) { s.useWideViewPort = use }
        override fun setBuiltInZoomControls(enabled: Boolean) { s.builtInZoomControls = enabled }
        override fun setDefaultTextEncodingName(encoding: String?) { s.defaultTextEncodingName = encoding }
        override fun setDomStorageEnabled(enabled: Boolean) { s.domStorageEnabled = enabled }
        override fun setCacheMode(mode: Int) { s.cacheMode = mode }
        override fun setJavaScriptCanOpenWindowsAutomatically(flag: Boolean) { s.javaScriptCanOpenWindowsAutomatically = flag }

        @Suppress("DEPRECATION")
        override fun setRenderPriority(priority: IWebSettings.RenderPriority) {
            s.setRenderPriority(WebSettings.RenderPriority.valueOf(priority.name))
        }

        override fun setMixedContentMode(mode: Int) { s.mixedContentMode = mode }
        override fun setBlockNetworkImage(flag: Boolean) { s.blockNetworkImage = flag }
        override fun getBlockNetworkImage() = s.blockNetworkImage
        override fun setUserAgentString(ua: String?) { s.userAgentString = ua }
        override fun getUserAgentString(): String? = s.userAgentString
        override fun getDefaultUserAgent(context: Context): String? = WebSettings.getDefaultUserAgent(context)
    }
}
