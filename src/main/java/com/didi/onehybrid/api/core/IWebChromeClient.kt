package com.didi.onehybrid.api.core

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import com.didi.onehybrid.api.wrapper.ICustomViewCallback
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.api.wrapper.IFileChooserParams
import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback
import com.didi.onehybrid.api.wrapper.IJsPromptResult
import com.didi.onehybrid.api.wrapper.IJsResult
import com.didi.onehybrid.api.wrapper.IPermissionRequest
import com.didi.onehybrid.api.wrapper.IQuotaUpdater
import com.didi.onehybrid.api.wrapper.IValueCallback

/**
 * The web container kit's chrome client: the platform chrome callbacks, in the kit's
 * view-independent types.
 */
interface IWebChromeClient {
    fun onProgressChanged(view: IWebView?, newProgress: Int)
    fun onReceivedTitle(view: IWebView?, title: String?)
    fun onReceivedIcon(view: IWebView?, icon: Bitmap?)
    fun onReceivedTouchIconUrl(view: IWebView?, url: String?, precomposed: Boolean)
    fun onShowCustomView(view: View?, callback: ICustomViewCallback)
    fun onShowCustomView(view: View?, requestedOrientation: Int, callback: ICustomViewCallback)
    fun onHideCustomView()
    fun onCreateWindow(view: IWebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean
    fun onRequestFocus(view: IWebView?)
    fun onCloseWindow(window: IWebView?)
    fun onJsAlert(view: IWebView?, url: String?, message: String?, result: IJsResult): Boolean
    fun onJsConfirm(view: IWebView?, url: String?, message: String?, result: IJsResult): Boolean
    fun onJsPrompt(view: IWebView?, url: String?, message: String?, defaultValue: String?, result: IJsPromptResult): Boolean
    fun onJsBeforeUnload(view: IWebView?, url: String?, message: String?, result: IJsResult): Boolean
    fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: IQuotaUpdater)
    fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: IQuotaUpdater)
    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: IGeolocationPermissionsCallback)
    fun onGeolocationPermissionsHidePrompt()
    fun onPermissionRequest(request: IPermissionRequest)
    fun onPermissionRequestCanceled(request: IPermissionRequest)
    fun onJsTimeout(): Boolean
    fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?)
    fun onConsoleMessage(consoleMessage: IConsoleMessage): Boolean
    fun getDefaultVideoPoster(): Bitmap?
    fun getVideoLoadingProgressView(): View?
    fun getVisitedHistory(callback: IValueCallback<Array<String>>)
    fun onShowFileChooser(webView: IWebView?, filePathCallback: IValueCallback<Array<Uri>>?, fileChooserParams: IFileChooserParams?): Boolean
    fun openFileChooser(uploadMsg: IValueCallback<Uri>?, acceptType: String?, capture: String?)
}
