package com.didi.sdk.foundation.hybrid.view

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

/**
 * Told that a web view's render process is gone (crashed or killed), and whether the app was in
 * front; true when it dealt with it (the web view must then be dropped), false for the default
 * handling (the app ends).
 */
interface OnWebRenderProcessGoneListener {
    fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail, isRunningOnForeground: Boolean): Boolean
}
