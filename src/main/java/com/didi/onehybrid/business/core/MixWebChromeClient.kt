/*
 * Logs each web chrome callback and forwards progress updates, JavaScript alert/confirm/prompt
 * dialogs, console messages and file-chooser requests to the FunctionItem stored by bind. Until
 * bind is called, the forwarding methods do nothing or return false. The remaining callbacks
 * either only log or apply a fixed policy. That policy keeps database and app-cache quotas at
 * their current value, denies every permission request and returns true on JavaScript timeouts. It
 * also hides custom views unless a subclass declares its own onShowCustomView.
 */
package com.didi.onehybrid.business.core

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View

import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.ICustomViewCallback
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.api.wrapper.IFileChooserParams
import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback
import com.didi.onehybrid.api.wrapper.IJsPromptResult
import com.didi.onehybrid.api.wrapper.IJsResult
import com.didi.onehybrid.api.wrapper.IPermissionRequest
import com.didi.onehybrid.api.wrapper.IQuotaUpdater
import com.didi.onehybrid.api.wrapper.IValueCallback
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.util.log.LogUtil

open class MixWebChromeClient : IWebChromeClient {
    private val TAG = "MixWebChromeClient"
    /**
     * Stays null until bind is called; every forwarding method uses a safe call, so with no header
     * the Boolean callbacks fall back to false.
     */
    private var header:FunctionItem? = null
    /**
     * Holds a single header; a later call replaces the earlier one, and nothing shown clears it.
     */
    fun bind(header:FunctionItem) {
        this.header = header
    }

    override fun onProgressChanged(view: IWebView?, newProgress: Int) {
        LogUtil.log(
            TAG,
            "onProgressChanged() called with: view = ${view?.url}, newProgress = $newProgress"
        )
        // Progress is forwarded only after logging; with no header bound the update is just
        // logged.
        header?.onProgressChanged(view,newProgress)
    }

    override fun onReceivedTitle(view: IWebView?, title: String?) {
        LogUtil.log(TAG, "onReceivedTitle() called with: view = $view, title = $title")
    }


    override fun onReceivedIcon(view: IWebView?, icon: Bitmap?) {
        LogUtil.log(TAG, "onReceivedIcon() called with: view = $view, icon = $icon")
    }

    override fun onReceivedTouchIconUrl(view: IWebView?, url: String?, precomposed: Boolean) {
        LogUtil.log(
            TAG,
            "onReceivedTouchIconUrl() called with: view = $view, url = $url, precomposed = $precomposed"
        )
    }

    override fun onShowCustomView(view: View?, callback: ICustomViewCallback) {
        LogUtil.log(TAG, "onShowCustomView() called with: view = $view, callback = $callback")
        // An exact class-name match is true only for a direct instance of this class, which hides
        // the custom view at once; any subclass skips this check.
        if (javaClass.name == "com.didi.onehybrid.business.core.MixWebChromeClient") {
            callback.onCustomViewHidden()
            return
        }
        // Subclasses without their own override get the custom view hidden
        try {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses. A
            // subclass that doesn't declare this two-argument override throws
            // NoSuchMethodException, and the callback is then told the view is hidden. A
            // grandchild inheriting the override from its parent also lands in the catch.
            javaClass.getDeclaredMethod(
                "onShowCustomView",
                View::class.java, ICustomViewCallback::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onCustomViewHidden()
        }
    }

    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: ICustomViewCallback
    ) {
        LogUtil.log(
            TAG,
            "onShowCustomView() called with: view = $view, requestedOrientation = $requestedOrientation, callback = $callback"
        )
        if (javaClass.name == "com.didi.onehybrid.business.core.MixWebChromeClient") {
            callback.onCustomViewHidden()
            return
        }
        try {
            // Int::class.java is the primitive int class, which matches the Kotlin Int parameter.
            // As in the two-argument version, a missing declaration ends in onCustomViewHidden,
            // but here no stack trace is printed.
            javaClass.getDeclaredMethod(
                "onShowCustomView",
                View::class.java, Int::class.java, ICustomViewCallback::class.java
            )
        } catch (e: Exception) {
            callback.onCustomViewHidden()
        }
    }

    override fun onHideCustomView() {
        LogUtil.log(TAG, "onHideCustomView() called")
    }

    override fun onCreateWindow(
        view: IWebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        LogUtil.log(
            TAG,
            "onCreateWindow() called with: view = $view, isDialog = $isDialog, isUserGesture = $isUserGesture, resultMsg = $resultMsg"
        )
        // Always returns false, so resultMsg is never used by this class.
        return false
    }

    override fun onRequestFocus(view: IWebView?) {
        LogUtil.log(TAG, "onRequestFocus() called with: view = $view")
    }

    override fun onCloseWindow(window: IWebView?) {
        LogUtil.log(TAG, "onCloseWindow() called with: window = $window")
    }

    override fun onJsAlert(
        view: IWebView?,
        url: String?,
        message: String?,
        result: IJsResult
    ): Boolean {
        LogUtil.log(
            TAG,
            "onJsAlert() called with: view = $view, url = $url, message = $message, result = $result"
        )
        // The header decides how the alert and its result are handled; with no header this returns
        // false and the result is left untouched here.
        return header?.onJsAlert(view,url,message,result) ?: false
    }

    override fun onJsConfirm(
        view: IWebView?,
        url: String?,
        message: String?,
        result: IJsResult
    ): Boolean {
        LogUtil.log(
            TAG,
            "onJsConfirm() called with: view = $view, url = $url, message = $message, result = $result"
        )
        return header?.onJsConfirm(view,url,message,result) ?: false
    }

    override fun onJsPrompt(
        view: IWebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: IJsPromptResult
    ): Boolean {
        LogUtil.log(
            TAG,
            "onJsPrompt() called with: view = $view, url = $url, message = $message, defaultValue = $defaultValue, result = $result"
        )
        return header?.onJsPrompt(view,url,message,defaultValue,result) ?: false
    }

    override fun onJsBeforeUnload(
        view: IWebView?,
        url: String?,
        message: String?,
        result: IJsResult
    ): Boolean {
        LogUtil.log(
            TAG,
            "onJsBeforeUnload() called with: view = $view, url = $url, message = $message, result = $result"
        )
        // Unlike alert, confirm and prompt, beforeunload is never forwarded to the header.
        return false
    }

    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: IQuotaUpdater
    ) {
        // Passes back the current quota rather than estimatedDatabaseSize, so the quota never
        // grows. For example, quota 5 MB with an estimate of 8 MB still yields 5 MB. The updater
        // is answered before the log line runs.
        quotaUpdater.updateQuota(quota)
        LogUtil.log(
            TAG,
            "onExceededDatabaseQuota() called with: url = $url, databaseIdentifier = $databaseIdentifier, quota = $quota, estimatedDatabaseSize = $estimatedDatabaseSize, totalQuota = $totalQuota, quotaUpdater = $quotaUpdater"
        )
    }

    override fun onReachedMaxAppCacheSize(
        requiredStorage: Long,
        quota: Long,
        quotaUpdater: IQuotaUpdater
    ) {
        // Same policy as the database quota: requiredStorage is ignored, and the updater receives
        // the unchanged quota.
        quotaUpdater.updateQuota(quota)
        LogUtil.log(
            TAG, "onReachedMaxAppCacheSize() called with: requiredStorage = $requiredStorage, quota = $quota, quotaUpdater = $quotaUpdater"
        )
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: IGeolocationPermissionsCallback
    ) {
        // The callback is never invoked, so no origin is granted or refused location access here.
        LogUtil.log(
            TAG, "onGeolocationPermissionsShowPrompt() called with: origin = $origin, callback = $callback")
    }

    override fun onGeolocationPermissionsHidePrompt() {
        LogUtil.log(TAG, "onGeolocationPermissionsHidePrompt() called")
    }

    override fun onPermissionRequest(request: IPermissionRequest) {
        // Every request is denied before logging, whatever its origin or requested resources.
        request.deny()
        LogUtil.log(TAG, "onPermissionRequest() called with: request = $request")
    }

    override fun onPermissionRequestCanceled(request: IPermissionRequest) {
        // Only the request's origin is logged, not the request object.
        LogUtil.log(TAG, "onPermissionRequestCanceled() called with: request = ${request.origin}")
    }

    override fun onJsTimeout(): Boolean {
        LogUtil.log(TAG, "onJsTimeout() called")
        // Returns true for every timeout.
        return true
    }

    /**
     * This three-argument variant is only logged; only the IConsoleMessage overload reaches the
     * header.
     */
    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        LogUtil.log(
            TAG, "onConsoleMessage() called with: message = $message, lineNumber = $lineNumber, sourceID = $sourceID")
    }

    override fun onConsoleMessage(consoleMessage: IConsoleMessage): Boolean {
        // Logs just the message text, then lets the header report whether it handled the message.
        LogUtil.log(TAG, "onConsoleMessage() called with: consoleMessage = " + consoleMessage.message)
        return header?.onConsoleMessage(consoleMessage) ?: false
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        LogUtil.log(TAG, "getDefaultVideoPoster() called")
        // With no poster bitmap and no loading view below, both return null.
        return null
    }

    override fun getVideoLoadingProgressView(): View? {
        LogUtil.log(TAG, "getVideoLoadingProgressView() called")
        return null
    }

    override fun getVisitedHistory(callback: IValueCallback<Array<String>>) {
        // The callback is never invoked, so no history is supplied.
        LogUtil.log(TAG, "getVisitedHistory() called with: callback = $callback")
    }

    override fun onShowFileChooser(
        webView: IWebView?,
        filePathCallback: IValueCallback<Array<Uri>>?,
        fileChooserParams: IFileChooserParams?
    ): Boolean {
        LogUtil.log(
            TAG, "onShowFileChooser() called with: webView = $webView, filePathCallback = $filePathCallback, fileChooserParams = $fileChooserParams")
        // Forwards even when filePathCallback is null, unlike openFileChooser, which filters null.
        return header?.onShowFileChooser(webView,filePathCallback,fileChooserParams) ?: false

    }

    override fun openFileChooser(uploadMsg: IValueCallback<Uri>?, acceptType: String?, capture: String?) {
        LogUtil.log(TAG, "openFileChooser() called with: var1 = $uploadMsg, acceptType = $acceptType, capture = $capture")
        // A null uploadMsg is dropped here, so the header only ever receives a non-null callback.
        // With no header bound, uploadMsg never receives a value from this class.
        if (uploadMsg != null) {
            header?.openFileChooser(uploadMsg,acceptType,capture)
        }

    }

}
