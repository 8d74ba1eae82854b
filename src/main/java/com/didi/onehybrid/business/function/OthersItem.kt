/*
 * Hooks web view page callbacks to block images while a page loads, inject a script that fills
 * window.FKMetrics, report page performance timing, end the activity when the renderer process
 * dies, and decide whether an offline URL is loaded by the view itself. onPageStarted clears
 * injectRecord and injects the metrics script. onProgressChanged re-injects it while the
 * scheme_dispatch param is true. onPageFinished injects it once per load and schedules a delayed
 * performance report whose callback injects the JS bridge. builderJs reads
 * fusionRuntimeInfo.params and performance, passing each value through escapeJsString.
 * shouldOverrideUrlLoading defers to offlineCheck, which caches parsed URL params in UrlMapPool
 * and sets the supervisor's offline flag.
 */
package com.didi.onehybrid.business.function

import android.app.Activity
import android.graphics.Bitmap
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.bridge.JsBridge
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail
import com.didi.onehybrid.api.wrapper.IValueCallback
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.business.bridge.BridgeRegistry
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.DeviceUtils
import com.didi.onehybrid.util.LogUtil
import com.didi.onehybrid.util.pool.UrlMapPool
import com.didichuxing.omega.sdk.init.OmegaSDK
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class OthersItem(
    private val settingSupervisor: FusionSettingSupervisor,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) : FunctionItem() {

    companion object {
        private const val TAG = "OthersItem"
    }

    /**
     * Reinjection budget for onProgressChanged; it starts at 5 and is only decremented in this
     * class, so across this object's life at most five extra injections happen, not five per page.
     */
    private val injectJsTime = AtomicInteger(5)
    /**
     * Per-page guard: onPageStarted clears it and onPageFinished flips it with compareAndSet, so
     * the delayed report and final injection run once even if onPageFinished fires several times.
     */
    private val injectRecord = AtomicBoolean(false)

    override fun onPageStarted(view: IWebView?, url: String?, favicon: Bitmap?) {
        // Images stay blocked only between this call and onPageFinished, which turns loading back
        // on.
        if (settingSupervisor.needBlockImage() && view != null) {
            //需要屏蔽图片，可在开始加载时屏蔽，待加载结束再打开
            view.webSettings?.blockNetworkImage = true
        }
        //重置注入标记，并注入性能指标js
        injectRecord.set(false)
        DeviceUtils.injectJs(view, builderJs(url))
        url?.let {
            fusionRuntimeInfo.pageUrl = url
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onProgressChanged(view: IWebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        //开启scheme_dispatch时，最多注入injectJsTime次最新的性能指标js
        val dispatchFlag = fusionRuntimeInfo.params["scheme_dispatch"]
        // Only a real Boolean true enables reinjection; a String "true" or a missing key fails the
        // safe cast and gives false.
        val injectedPre  = (dispatchFlag as? Boolean == true)
        if (injectedPre && injectJsTime.get() > 0) {
            DeviceUtils.injectJs(
                view, builderJs(fusionRuntimeInfo.performance.consumeUrl())
            )
            injectJsTime.decrementAndGet()
        }
    }

    /**
     * Builds a javascript: URL that replaces window.FKMetrics with the load time and six params;
     * getLoadTime's value goes in unquoted, a missing behavior_id or brand becomes 'null', and
     * other missing params become '-1'. For example, with net_state 1 and no brand, the script
     * gets net_state='1' and brand='null'. Any exception returns an empty string.
     */
    private fun builderJs(url: String?): String {
        try {
            val obj = fusionRuntimeInfo.performance.getLoadTime()
            val str = fusionRuntimeInfo.params["behavior_id"]
            val launchState = fusionRuntimeInfo.params["launch_state"]
            val netState = fusionRuntimeInfo.params["net_state"]
            val brand = fusionRuntimeInfo.params["brand"]
            val asyncLoad = fusionRuntimeInfo.params["async_load"]
            val loginState = fusionRuntimeInfo.params["login_state"]
            val priorStartWeb = fusionRuntimeInfo.params["prior_start_web"]
            val behaviorid = str?.let {
                it
            } ?: "null"

            val launchStateStr = launchState?.let {
                it
            } ?: -1

            val netStateStr = netState ?: -1

            val brandStr = brand ?: "null"

            val asyncLoadStr = asyncLoad ?: -1

            val loginStateStr = loginState ?: -1

            val priorStartWebStr = priorStartWeb ?: -1
            val result = String.format(
                "javascript:(function () { \n" +
                        "                             window.FKMetrics={}; \n" +
                        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
                        "                               window.FKMetrics.behavior_id='%s'; \n" +
                        "                               window.FKMetrics.launch_state='%s'; \n" +
                        "                               window.FKMetrics.net_state='%s'; \n" +
                        "                               window.FKMetrics.brand='%s'; \n" +
                        "                               window.FKMetrics.async_load='%s'; \n" +
                        "                               window.FKMetrics.login_state='%s'; \n" +
                        "                               window.FKMetrics.prior_start_web='%s'; \n" +
                        "                              })();",
                obj,
                escapeJsString(behaviorid.toString()),
                escapeJsString(launchStateStr.toString()),
                escapeJsString(netStateStr.toString()),
                escapeJsString(brandStr.toString()),
                escapeJsString(asyncLoadStr.toString()),
                escapeJsString(loginStateStr.toString()),
                escapeJsString(priorStartWebStr.toString())
            )
            return result
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    private fun escapeJsString(value: String?): String {
        if (value == null) return "null"
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<', '>', '\u2028', '\u2029' -> sb.append(String.format("\\u%04x", c.code))
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun onPageFinished(view: IWebView?, url: String?) {

        if (settingSupervisor.needBlockImage() && view != null) {
            //进入页面时屏蔽了图片加载，页面加载完成，打开图片加载
            view.webSettings?.blockNetworkImage = false
        }

        //每次页面加载只执行一次，延迟2秒上报页面performance数据
        if (injectRecord.compareAndSet(false, true)) {
            fusionRuntimeInfo.performance.consumeUrl()
            // Scheduled on the underlying Android view; if view or its view is null nothing is
            // posted, but the injection below still runs. The 2-second delay lets
            // window.performance fill in before it is read.
            view?.view?.postDelayed({
                try {
                    val callback = object : IValueCallback<String?> {
                            override fun onReceiveValue(value: String?) {
                                // The returned value is ignored; the callback only injects the
                                // bridge held by BridgeRegistry once the report call has been
                                // evaluated.
                                FusionEngine.injectBridge(BridgeRegistry.Holder.get() as JsBridge)
                            }

                            override fun getOriginEntity(): Any {
                                return "null"
                            }
                        }
                    // Calls FKConfig.sendPerformance with the escaped URL, the performance.timing
                    // JSON, the first-contentful-paint entries as JSON, and
                    // performance.timeOrigin.
                    val jsMethod = ("javascript:FKConfig.sendPerformance('"
                            + escapeJsString(url)
                            + "',JSON.stringify(window.performance.timing)"
                            + ",JSON.stringify(window.performance.getEntriesByName('first-contentful-paint'))"
                            + ",window.performance.timeOrigin)")
                    view.evaluateJavascript(jsMethod, callback)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }, 2 * 1000L)
            //使用consumeUrl取得的最新数据注入性能指标js
            DeviceUtils.injectJs(
                view, builderJs(fusionRuntimeInfo.performance.consumeUrl())
            )
            LogUtil.Printer.log(TAG, "FKMetrics load.....,onPageFinished")
        }

        super.onPageFinished(view, url)
    }

    /**
     * When the view has an Activity, posts a finish of it, tracks return_value 1 and returns true
     * to claim the crash; otherwise it tracks return_value 0. That path, like a thrown exception,
     * falls through to the superclass result.
     */
    override fun onRenderProcessGone(view: IWebView?, detail: IRenderProcessGoneDetail): Boolean {
        try {
            val map = HashMap<String, Any?>()
            if (view != null && view.activity is Activity) {
                // Finishing is posted rather than done here, and isFinishing is checked again when
                // the task runs, so an activity already finishing is not finished twice.
                view.view.post {
                    view.let {
                        val act = it.activity as? Activity
                        act?.let {
                            if (!act.isFinishing) {
                                act.finish()
                            }
                        }
                    }
                }
                LogUtil.Printer.log("onRenderProcessGone", "true" + " ----" + detail.reason)
                map["return_value"] = 1
                OmegaSDK.trackEvent("tech_webview_crash", null, map)
                return true
            }
            LogUtil.Printer.log("onRenderProcessGone", "false")
            map["return_value"] = 0
            OmegaSDK.trackEvent("tech_webview_crash", null, map)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: IWebView?, url: String?): Boolean {
        LogUtil.Printer.log(TAG, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // A null from offlineCheck means "not decided here", so the default handling runs; true
        // means the view has already loaded the URL itself.
        return offlineCheck(url, view) ?: super.shouldOverrideUrlLoading(view, url)
    }


    /**
     * Returns true only for an offline URL when offline mode ends up open, after loading the URL
     * into the view; otherwise it returns null so the caller uses the default handling.
     */
    private fun offlineCheck(url: String?, view: IWebView?): Boolean? {
        if (url != null && DeviceUtils.isOfflineUrl(url)) {
            // Refreshes the runtime cache before the params and offline state are read.
            fusionRuntimeInfo.refreshCache()
            var params = UrlMapPool.Holder.get().get(url) ?: emptyMap()

            try {
                // On a pool miss the query part is parsed and stored in UrlMapPool, so later calls
                // for the same URL skip parsing; a URL with no query stays uncached and gives
                // empty params.
                if (params.isEmpty()) {
                    val split = DeviceUtils.splitUrl(url)
                    if (!split.second.isNullOrEmpty()) {
                        params = DeviceUtils.parseParams(split.second!!)
                        UrlMapPool.Holder.get().put(url, params)
                    }
                }

                // 通知上传onload事件
                FusionEngine.getInstance().eventCenter.onLoadEvent(url, params)

                //fusion_close_off_mode=1时关闭离线模式，
                // 否则按离线缓存检查结果决定
                val closeMode = params["fusion_close_off_mode"]
                // A fusion_close_off_mode of 1 forces offline off without checking the cache; any
                // other value or a missing key lets checkOfflineCache decide.
                if (closeMode != null && "1" == closeMode) {
                    settingSupervisor.setOfflineOpen(false)
                } else {
                    val offlineOpen = settingSupervisor.checkOfflineCache(url)
                    settingSupervisor.setOfflineOpen(offlineOpen)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // If the block above threw, the offline flag keeps its earlier value, and that value
            // decides here.
            if (settingSupervisor.isOfflineOpen()) {
                // Returns true even when view is null, so nothing is loaded and the default
                // handling is still skipped.
                view?.loadUrl(url)
                return true
            }

        }

        return null
    }

}
