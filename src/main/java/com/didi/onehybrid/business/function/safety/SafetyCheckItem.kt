/*
 * Checks each navigation in a hybrid WebView page and scans page URLs for configured sensitive
 * query parameters. When interception is enabled, both shouldOverrideUrlLoading overloads first
 * work out whether the navigation looks like a redirect and pass that verdict to the page's
 * WebDelegate. They then hand off to the base handling only if the current page's host passes the
 * supervisor's host check or the bridge whitelist for the bridge names in the target URL;
 * otherwise they return false. The isPageLoading flag, set in onPageStarted and cleared in
 * onPageFinished, gates the redirect heuristic. onPageStarted also checks the URL on a background
 * thread against key and value lists loaded from config and held in the companion object. A hit is
 * reported through OmegaSDK.
 */
package com.didi.onehybrid.business.function.safety

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.business.web.WebDelegate
import com.didi.onehybrid.jsbridge.JsBridgeParser
import com.didi.onehybrid.util.StringUtils
import com.didi.onehybrid.util.UrlUtils
import com.didi.onehybrid.util.config.ConfigUtils
import com.didi.onehybrid.util.log.LogUtils
import com.didichuxing.omega.sdk.init.OmegaSDK
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * settingSupervisor supplies both the switch that disables interception reporting and the per-host
 * allow check.
 */
class SafetyCheckItem(private val settingSupervisor: FusionSettingSupervisor) : FunctionItem() {

    /**
     * Starts true, so a navigation that comes before any onPageStarted is treated as happening
     * while the page is loading.
     */
    private var isPageLoading = true

    /**
     * Follows the same steps as the String overload below. When the host passes, it delegates to
     * the base String overload with the request URL. The request overload of the base is reached
     * only when view is null.
     */
    override fun shouldOverrideUrlLoading(
        view: IWebView?,
        request: IWebResourceRequest
    ): Boolean {
        LogUtils.log(TAG, "shouldOverrideUrlLoading(request) enter ... ")
        val subUrl = request.url?.toString()
        try {
            LogUtils.log(
                TAG,
                "had close intercept remind: " + settingSupervisor.isInterceptClosed()
            )
            if (!settingSupervisor.isInterceptClosed()) {
                val isRedirect: Boolean
                // A missing or differently typed "webDelegate" extra gives null, and then no
                // intercept result is reported.
                val webDelegate = view?.getExtraData("webDelegate") as? WebDelegate
                // This counts as an automatic redirect when all of these hold: the view is a
                // platform WebView, it has no known hit-test target (no tapped element), the page
                // is still loading, and the current page was opened without a real preceding
                // history entry. In that case any non-empty target counts; otherwise WebDelegate
                // compares the current URL with the target.
                if (view is WebView && isRedirect(view) && isPageLoading
                    && isFromWhiteUrl(view)) {
                    isRedirect = !StringUtils.isEmptyUrl(subUrl)
                    LogUtils.log("isRedirect, intercept: $isRedirect")
                } else {
                    isRedirect = WebDelegate.isRedirectUrl(view?.url, subUrl)
                }
                // The delegate receives one flag, which is true only for a valid URL that was
                // judged a redirect.
                if (!TextUtils.isEmpty(subUrl) && webDelegate != null) {
                    webDelegate.onInterceptResult(
                        view,
                        UrlUtils.isValidUrl(subUrl) && isRedirect,
                        subUrl
                    )
                }
            }
            // Falls back to originalUrl when url is empty. With neither available the navigation
            // is not overridden.
            var originUrl = view?.url
            if (originUrl.isNullOrEmpty()) {
                originUrl = view?.originalUrl
            }
            if (originUrl.isNullOrEmpty()) {
                LogUtils.log(TAG, "shouldOverrideUrlLoading originUrl is null... ")
                return false
            }
            val uri = Uri.parse(originUrl)
            val host = uri.host
            // A null view skips the host check and falls through to the base call at the end.
            if (view != null) {
                if (!host.isNullOrEmpty() && (settingSupervisor.isHostAllowed(
                        view.view.context,
                        host
                    ) ||
                    !subUrl.isNullOrEmpty() && FusionEngine.getInstance().bridgeWhiteList
                        .check(
                            view.view.context,
                            host, JsBridgeParser.parse(subUrl).bridgeNames
                        ))
                ) {
                    return super.shouldOverrideUrlLoading(
                        view,
                        subUrl
                    )
                } else {
                    LogUtils.log(
                        TAG, "shouldOverrideUrlLoading " +
                                "host " + host + " is not in bridge WhiteUrl... "
                    )
                    return false
                }
            }
        } catch (e: Throwable) {
            LogUtils.log(TAG, "error " + e.message)
            e.printStackTrace()
            return false
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * String form of the check above. It returns false for an empty host and tries the
     * supervisor's host check before the bridge whitelist.
     */
    override fun shouldOverrideUrlLoading(view: IWebView?, url: String?): Boolean {
        LogUtils.log(TAG, "shouldOverrideUrlLoading(url) enter ... ")
        val subUrl = url
        try {
            LogUtils.log(
                TAG,
                "had close intercept remind: " + settingSupervisor.isInterceptClosed()
            )
            if (!settingSupervisor.isInterceptClosed()) {
                val isRedirect: Boolean
                val webDelegate = view?.getExtraData("webDelegate") as? WebDelegate
                if (view is WebView && isRedirect(view) && isPageLoading
                    && isFromWhiteUrl(view)) {
                    isRedirect = !StringUtils.isEmptyUrl(subUrl)
                    LogUtils.log("isRedirect, intercept: $isRedirect")
                } else {
                    isRedirect = WebDelegate.isRedirectUrl(view?.url, subUrl)
                }
                if (!TextUtils.isEmpty(subUrl) && webDelegate != null) {
                    webDelegate.onInterceptResult(
                        view,
                        UrlUtils.isValidUrl(subUrl) && isRedirect,
                        subUrl
                    )
                }
            }
            var originUrl = view?.url
            if (originUrl.isNullOrEmpty()) {
                originUrl = view?.originalUrl
            }
            if (originUrl.isNullOrEmpty()) {
                LogUtils.log(TAG, "shouldOverrideUrlLoading originUrl is null... ")
                return false
            }
            val uri = Uri.parse(originUrl)
            val host = uri.host
            if (view != null) {
                if (host.isNullOrEmpty()) {
                    LogUtils.log(
                        TAG,
                        "shouldOverrideUrlLoading host " + host + " is not in bridge WhiteUrl... "
                    )
                    return false
                } else if (settingSupervisor.isHostAllowed(view.view.context, host)) {
                    return super.shouldOverrideUrlLoading(view, url)
                } else if (!url.isNullOrEmpty() && FusionEngine.getInstance().bridgeWhiteList
                        .check(
                            view.view.context,
                            host, JsBridgeParser.parse(subUrl).bridgeNames
                        )
                ) {
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    LogUtils.log(
                        TAG,
                        "shouldOverrideUrlLoading host " + host + " is not in bridge WhiteUrl... "
                    )
                    return false
                }
            }
        } catch (e: Throwable) {
            LogUtils.log(TAG, "error " + e.message)
            e.printStackTrace()
            return false
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * The flag is set before the scan. Scan errors are caught, so super.onPageStarted always runs.
     */
    override fun onPageStarted(view: IWebView?, url: String?, favicon: Bitmap?) {
        LogUtils.log(TAG, "onPageStarted enter ... ")
        isPageLoading = true
        try {
            checkSensitiveParam(url)
        } catch (e: Throwable) {
            LogUtils.log(TAG, "checkSensitiveParam error :****************" + e.message)
            e.printStackTrace()
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: IWebView?, url: String?) {
        // The base handler runs first, and only then is the redirect heuristic switched off for
        // the finished page.
        super.onPageFinished(view, url)
        isPageLoading = false;
    }

    /**
     * Reports the url when its query contains a configured sensitive key or value.
     */
    private fun checkSensitiveParam(url: String?) {
        // The lists are loaded from config only while either array is empty. Once both hold
        // entries they are reused by every instance.
        if (url.isNullOrEmpty()) return;
        if (paramKey.isEmpty() || paramValue.isEmpty()) {
            paramKey =
                ConfigUtils.getString("fusion_url_sensitive_param", "param_key", "")
                    .split(";".toRegex()).toTypedArray()
            paramValue =
                ConfigUtils.getString("fusion_url_sensitive_param", "param_value", "")
                    .split(";".toRegex()).toTypedArray()
        }

        LogUtils.log("get monitor param key :${paramKey.size} value :${paramValue.size}")
        // A fresh single-thread executor runs each scan. Calling shutdown right after execute lets
        // the queued task finish and then ends the thread, and onPageStarted does not wait for the
        // result.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                // Keys and values are joined between '&' delimiters so whole names can be matched.
                // For example, "?a=1&b=2" gives keyStr "&a&b&" and valueStr "&1&2&".
                val paramKeyStr = StringBuilder("&")
                var paramValueStr = StringBuilder("&")
                val index = url.indexOf("?")
                // Needs a '?' with at least one character after it; otherwise both strings stay
                // "&" and nothing can match.
                if (index >= 0 && url.length > (index + 1)) {
                    val params = url.substring(index + 1).split("&".toRegex()).toTypedArray()
                    for (item in params) {
                        // Only the part after the first '=' is kept as the value, so "x=1=2"
                        // records "1". A parameter without '=' adds only its key.
                        val paramsAndValue = item.split("=".toRegex()).toTypedArray()
                        paramKeyStr
                                .append(paramsAndValue[0])
                                .append("&")
                        if (paramsAndValue.size > 1) {
                            paramValueStr
                                .append(paramsAndValue[1])
                                .append("&")
                        }
                    }
                }

                val keyStr = paramKeyStr.toString()
                val valueStr = paramValueStr.toString()
                // Matching on "&item&" means key "b" hits "&a&b&" but not "&ab&". The first key
                // hit reports once and ends the task, so the value checks are skipped.
                if (paramKey.isNotEmpty()) {
                    for (item in paramKey) {
                        if (!TextUtils.isEmpty(keyStr)
                            && !(item.isEmpty())
                            && keyStr.contains("&$item&")
                        ) {

                            LogUtils.log("Sensitive Param hit: key=$item ,")
                            trackEvent(url)
                            return@execute
                        }
                    }
                }

                if (paramValue.isNotEmpty()) {
                    for (item in paramValue) {
                        // Each configured value is compiled as a regular expression, so its
                        // special characters act as pattern syntax. Every matching value reports
                        // separately, so one URL can be tracked several times.
                        val pattern = Pattern.compile("&$item&")
                        if (pattern.matcher(valueStr).find()) {

                            LogUtils.log("Sensitive Param hit: Value=$item ,")
                            trackEvent(url)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Failures in the background task are only logged; the page load is unaffected.
                LogUtils.log("checkSensitiveParam error " + e.message)
            }
        }
        executor.shutdown()
    }

    companion object {
        /**
         * paramKey and paramValue are shared by all instances. They are written on the calling
         * thread and read inside the executor task.
         */
        private const val TAG = "SafetyCheckItem"
        private var paramKey: Array<String> = emptyArray()
        private var paramValue: Array<String> = emptyArray()

    }

    /**
     * Treats a navigation without a known hit-test target as a redirect.
     */
    private fun isRedirect(view: WebView): Boolean {
        // A null result or UNKNOWN_TYPE means the navigation is not tied to an element the user
        // hit, and it is then treated as a redirect.
        val hitTestResult = view.hitTestResult
        if (hitTestResult == null) {
            LogUtils.log("isRedirect2, hitTestResult is null, isRedirect: true")
            return true
        }
        if (hitTestResult.type == WebView.HitTestResult.UNKNOWN_TYPE) {
            LogUtils.log("isRedirect2, hitTestResult unknown_type, isRedirect: true")
            return true
        }
        LogUtils.log("isRedirect2, isRedirect: false")
        return false
    }

    /**
     * Looks up the current page in the back/forward history and checks whether it was opened
     * without a preceding page.
     */
    private fun isFromWhiteUrl(view: IWebView): Boolean {
        // Returns true if the history is empty, or if the last entry matching originalUrl is
        // either first with originalUrl equal to url, or has an empty-URL entry before it. For
        // example, with history [A, B] and originalUrl B, the result depends on whether A's URL is
        // empty.
        var isRedirect = false
        var webBackForwardList: IWebBackForwardList?
        try {
            val originUrl = view.originalUrl
            webBackForwardList = view.copyBackForwardLists()
            if (webBackForwardList != null && webBackForwardList.size() == 0) {
                isRedirect = true
                LogUtils.log("isFromWhiteUrl, webBackForwardList size is 0")
            }
            if (webBackForwardList != null) {
                try {
                    val length = webBackForwardList.size()
                    // The loop does not break, so a later matching entry overrides an earlier one.
                    // An exception keeps whatever value was computed before it.
                    for (i in 0 until length) {
                        val item = webBackForwardList.getItem(i)
                        if (item?.url == originUrl) {
                            LogUtils.log("isFromWhiteUrl, index: $i")
                            isRedirect = if (i == 0) {
                                view.originalUrl == view.url
                            } else {
                                val item1 = webBackForwardList.getItem(i - 1)
                                StringUtils.isEmptyUrl(item1?.url)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtils.log("isFromWhiteUrl, $isRedirect")
        return isRedirect
    }
    private fun trackEvent(url: String) {

        val decodeUrl = UrlUtils.decodeUrl(url)
        val subIndex = decodeUrl.indexOf("?")
        if (subIndex != -1) {
            val fields: MutableMap<String, Any> = HashMap()
            fields["path"] = decodeUrl.substring(0, subIndex)
            fields["param"] = decodeUrl.substring(subIndex + 1)
            fields["from"] = 1
            OmegaSDK.trackEvent("tech_sensitive_param_monitor", fields)
            LogUtils.log("trace event $decodeUrl")
        }
    }
}
