/*
 * Merges the engine-wide settings from FusionEngine with the optional per-region settings given to
 * the constructor, answering what a web container needs: URL allow lists, user agent, headers,
 * queries, offline packages, request interception, cacheable MIME types and JS bridge hooks. Some
 * answers use a present region setting first and fall back to the engine; the allow list, user
 * agent, headers, queries, interceptors, MIME types and bridge hooks combine both sources. The
 * constructor fills the bridge list and the URL hook list once. Interceptors and MIME types are
 * built on first request and then kept.
 */
package com.didi.onehybrid.business.setting

import android.content.Context
import com.didi.onehybrid.BridgeSetting
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.jsbridge.InvokeMessage
import com.didi.onehybrid.util.log.FusionLog
import com.didi.onehybrid.util.toggle.ToggleUtils
import com.didichuxing.pkg.download.OfflinePkgMgr
import org.json.JSONObject

/**
 * Fusion 设置管理：汇总 FusionEngine 的全局配置与业务传入的区域配置
 */
class FusionSettingSupervisor constructor(
    private val resourceSetting: RegionResourceSetting?,
    private val fusionBusinessSetting: RegionBusinessSetting?,
    private val offlineBundleSetting: RegionOfflineBundleSetting?,
    private val bridgeSetting: RegionBridgeSetting?) {

    private val TAG = "FusionSettingSupervisor"

    /**
     * Substrings read once in init from the remote experiment parameter; hitWhiteUrl matches URLs
     * against them.
     */
    private val hookUrlList = ArrayList<String>()

    /**
     * Bridge hooks, called in list order by the invoke methods; the engine default is always
     * first.
     */
    private val bridgeInvokes = ArrayList<BridgeSetting>()

    /**
     * Filled on the first getResourceInterceptor call that finds it empty; callers get this same
     * list object.
     */
    private val interceptors = ArrayList<WebResourceInterceptor>()

    /**
     * Union of cache and plain MIME types, computed by filterCacheMimeType while it is still
     * empty.
     */
    private var mimeTypes: Set<String> = emptySet()

    private var offlineOpen: Boolean = false

    /**
     * Kept after the first non-null lookup in getOfflineInterceptor.
     */
    private var offlineInterceptor: WebResourceInterceptor? = null

    var closeInterceptRemind = false

    init {
        // 默认加入 FusionEngine 的 BridgeSetting
        bridgeInvokes.add(FusionEngine.getInstance().defaultBridgeSetting)
        if (bridgeSetting != null) {
            bridgeInvokes.add(bridgeSetting)
        }
        // The parameter is a comma-separated list, so "a.com,b.com" becomes two hook entries;
        // nothing is added when it is empty.
        val hookConfig: Any = ToggleUtils.getApolloExperimentParam(
            "fusion_url_protocol_hook",
            "whitelist_android",
            ""
        )
        val whileList = hookConfig as String
        if (whileList.isNotEmpty()) {
            hookUrlList.addAll(whileList.split(","))
        }
    }

    // 1白名单
    fun isWhiteUrl(context: Context, url: String): Boolean {
        // A URL passes when either the engine environment or the business setting allows it; with
        // no business setting only the engine decides.
        val engineWhite = FusionEngine.getInstance().environment.isWhiteUrl(
            context,
            url
        )
        val businessWhite = fusionBusinessSetting?.isWhiteUrl(context, url) ?: false
        return (engineWhite || businessWhite)
    }

    /** A host is allowed when the white url check takes its root page. */
    fun isHostAllowed(context: Context, host: String): Boolean = isWhiteUrl(context, "https://$host")

    fun isInterceptClosed(): Boolean = closeInterceptRemind

    fun getBusinessUA(): String {
        // The business agent is appended after a space, so engine "Base/1" and business "Biz/2"
        // give "Base/1 Biz/2"; without one the engine value is returned unchanged.
        var ua = FusionEngine.getInstance().environment.userAgent
        val businessUa = fusionBusinessSetting?.userAgent
        if (businessUa != null)
            ua = ua + " " + businessUa
        return ua
    }

    fun getHeaders(): Map<String, String> {
        // Business headers are written into the map from the engine environment, so a business key
        // replaces an engine key of the same name.
        val map = FusionEngine.getInstance().environment.headers
        val m = fusionBusinessSetting?.headers
        if (m != null) {
            map.putAll(m)
        }
        return map
    }

    fun addQuery(url: String): String {
        // The engine adds its query first and the business setting works on that result; a null
        // from it, or no business setting, keeps the engine URL.
        val addUrl = FusionEngine.getInstance().environment.addQuery(url)
        val addQuery = fusionBusinessSetting?.addQuery(addUrl)
        return addQuery ?: addUrl
    }

    fun postPerformanceInfo(url: String, performance: JSONObject) {
        fusionBusinessSetting?.postPerformanceInfo(url, performance)
    }

    // 离线包

    fun isOfflineOpen(): Boolean {
        return offlineOpen
    }

    fun isWhiteOfflineUrl(url: String): Boolean {
        // A present region setting decides; the engine offline config is asked only when there is
        // no region setting or it returns null.
        return (offlineBundleSetting?.isWhiteUrl(url)
            ?: FusionEngine.getInstance().offlineConfig.isWhiteUrl(url))
    }

    /** Whether the offline packages hold the page (its path, the query left out). */
    fun checkOfflineCache(url: String): Boolean {
        if (!isWhiteOfflineUrl(url)) return false
        val stream = OfflinePkgMgr.instance().getPkgOffline(url.substringBefore('?')) ?: return false
        stream.close()
        return true
    }

    fun setOfflineOpen(open: Boolean) {
        offlineOpen = open
    }

    fun getOfflineInterceptor(): WebResourceInterceptor? {
        // The region interceptor wins over the engine one; if both are null the lookup runs again
        // on the next call.
        if (offlineInterceptor == null) {
            offlineInterceptor = offlineBundleSetting?.getOfflineInterceptor()
                ?: FusionEngine.getInstance().offlineConfig.getOfflineInterceptor()
        }
        FusionLog.d(TAG, "OfflineInterceptor is $offlineInterceptor")
        return offlineInterceptor
    }

    fun appKey(): String {
        return FusionEngine.getInstance().offlineConfig.appKey()
    }

    fun cityId(): Int {
        return FusionEngine.getInstance().offlineConfig.cityId()
    }

    fun phone(): String {
        return FusionEngine.getInstance().offlineConfig.phone()
    }

    fun getChannel(): String {
        return FusionEngine.getInstance().offlineConfig.channel()
    }

    /**
     * 判断当前当前url协议是否接入fusionsdk
     *
     * @param hybridUrl 当前url
     * @return true 接入, false 未接入
     */
    fun hitWhiteUrl(hybridUrl: String?): Boolean {
        for (url in hookUrlList) {
            if (hybridUrl != null && hybridUrl.contains(url)) {
                return true
            }
        }
        return false
    }

    // 4请求拦截
    fun shouldInterceptRequest(view: IWebView?, url: String?): Boolean {
        // The engine answer is computed on every call, but a region setting that returns a
        // non-null answer replaces it.
        val urlRequest =
            FusionEngine.getInstance().resourceConfig.shouldInterceptRequest(
                view,
                url
            )
        return (resourceSetting?.shouldInterceptRequest(view, url) ?: urlRequest)
    }

    fun needBlockImage(): Boolean {
        return (resourceSetting?.needBlockImage())
            ?: FusionEngine.getInstance().resourceConfig.needBlockImage()
    }

    fun getResourceInterceptor(): List<WebResourceInterceptor> {
        // Built only while empty, engine interceptor first, then the region one, skipping
        // duplicates; once filled the list is not rebuilt.
        if (interceptors.isEmpty()) {
            val engineInterceptor =
                FusionEngine.getInstance().resourceConfig.resourceInterceptor
            if (engineInterceptor != null && !interceptors.contains(engineInterceptor)) {
                interceptors.add(engineInterceptor)
            }
            val interceptor = resourceSetting?.resourceInterceptor
            if (interceptor != null && !interceptors.contains(interceptor)) {
                interceptors.add(interceptor)
            }
        }
        return interceptors
    }

    // 5 缓存
    fun getCacheMimeType(): Set<String> {
        // 调用一次以触发 mimeTypes 的初始化
        filterCacheMimeType("mimeType: String")
        return mimeTypes
    }

    fun filterCacheMimeType(mimeType: String): Boolean {
        // Rebuilt while the union is empty. It joins the companion defaults and the engine and
        // region cache types with the engine and region plain types; a region adding "text/html"
        // makes filterCacheMimeType("text/html") return true.
        if (mimeTypes.isEmpty()) {
            val tempSet = LinkedHashSet<String>()
            tempSet.addAll(FusionEngine.getInstance().resourceConfig.mimeTypes)
            resourceSetting?.mimeTypes?.let { tempSet.addAll(it) }
            // The engine and region cache types are added to a copy of cacheMimeTypes, so each
            // instance starts from the companion defaults.
            val cacheSet = LinkedHashSet<String>(cacheMimeTypes)
            cacheSet.addAll(FusionEngine.getInstance().resourceConfig.cacheMimeTypes)
            resourceSetting?.cacheMimeTypes?.let { cacheSet.addAll(it) }
            mimeTypes = cacheSet.union(tempSet)
        }
        return mimeTypes.contains(mimeType)
    }

    // 7 JsBridge
    fun beforeInvokeJSMethod(invokeMessage: InvokeMessage) {
        // Each hook runs in list order: the engine default first, then the region setting.
        for (bridgeCall in bridgeInvokes) {
            bridgeCall.beforeInvokeJSMethod(invokeMessage)
        }
    }

    fun afterInvokeJSMethod(invokeMessage: InvokeMessage) {
        // Same order as before the call: engine default first, then the region setting.
        for (bridgeCall in bridgeInvokes) {
            bridgeCall.afterInvokeJSMethod(invokeMessage)
        }
    }

    companion object {
        /**
         * Default cacheable types for scripts, images, CSS and binary streams; each instance
         * copies this set rather than adding to it.
         */
        private val cacheMimeTypes = mutableSetOf(
            "application/javascript",
            "application/ecmascript",
            "application/x-ecmascript",
            "application/x-javascript",
            "text/ecmascript",
            "text/javascript",
            "text/javascript1.0",
            "text/javascript1.1",
            "text/javascript1.2",
            "text/javascript1.3",
            "text/javascript1.4",
            "text/javascript1.5",
            "text/jscript",
            "text/livescript",
            "text/x-ecmascript",
            "text/x-javascript",
            "image/gif",
            "image/jpeg",
            "image/png",
            "image/bmp",
            "image/webp",
            "image/tiff",
            "image/vnd.microsoft.icon",
            "image/x-icon",
            "text/css",
            "application/octet-stream"
        )
    }
}
