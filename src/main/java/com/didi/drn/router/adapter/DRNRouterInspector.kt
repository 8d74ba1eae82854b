/*
 * Turns a URL into a DRN page launch or into launch extras. Both public entry points classify the
 * URL with isDrnUrl or isDrouterUrl. They parse its query into a map and derive a
 * DRNInstanceConfig from it with buildDRNConfig. buildBundleParams then packs the config and every
 * decoded query value into a Bundle. When a business delegate is supplied, it is registered under
 * a generated key, and the key travels in the bundle as DRN_CONTAINER_DELEGATE.
 * routeToDRNPageWithURL also starts the page itself, while buildAndroidBundle only returns the
 * bundle.
 */
package com.didi.drn.router.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.DelegateRegistry
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.util.Logger
import com.didi.drn.util.isDrnUrl
import com.didi.drn.util.isDrouterUrl
import com.didi.drn.util.parseQueryParams
import com.didi.drn.util.parseUrl
import com.didi.drn.util.urlDecode
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong

object DRNRouterInspector {
    /**
     * Shared counter behind generateDelegateKey; incrementAndGet makes the first key carry 2.
     */
    private val DRN_DEFAULT_INDEX = AtomicLong(1)

    @JvmStatic
    fun routeToDRNPageWithURL(context: Context, url: String, delegate: DRNBusinessDelegate? = null): Boolean {

        Logger.log("routeToDRNPageWithURL url is $url")

        if (isDrnUrl(url)) {
            var paramMap = parseQueryParams(parseUrl(url).query).toMutableMap()
            // A DRN link only counts when its query has drn=1. The whole original URL is then
            // stored as drnURLs, so buildDRNConfig treats it as the first URL.
            if (paramMap.containsKey("drn") && (paramMap.get("drn") == "1")) paramMap.put("drnURLs", url)
            else {
                Logger.log("routeToDRNPageWithURL url is not drn link...")
                return false
            }
            val drnConfig = buildDRNConfig(paramMap)
            val params = buildBundleParams(paramMap, drnConfig)
            params.putString("drnUrl", url)
            if (delegate != null) {
                // This runs after buildBundleParams, so a registered delegate key overwrites any
                // key that came from a drnDelegate query parameter.
                val key = generateDelegateKey()
                DelegateRegistry.INSTANCE.register(key, delegate)
                params.putString("DRN_CONTAINER_DELEGATE", key)
            }
            val intent = Intent()
            // The activity class is looked up by name, so Class.forName throws
            // ClassNotFoundException if that class is absent from the app.
            intent.setClass(context, Class.forName("com.didi.drn.container.DRNActivity"))
            intent.putExtras(params)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as an application context.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            Logger.log("routeToDRNPageWithURL goto drn activity ...")
            return true
        } else if (isDrouterUrl(url)) {
            var paramMap = parseQueryParams(parseUrl(url).query)
            val drnConfig = buildDRNConfig(paramMap)
            val params = buildBundleParams(paramMap, drnConfig)
            params.putString("drnUrl", url)
            if (delegate != null) {
                val key = generateDelegateKey()
                DelegateRegistry.INSTANCE.register(key, delegate)
                params.putString("DRN_CONTAINER_DELEGATE", key)
            }
            // The callback only logs, so the method returns true whether or not DRouter actually
            // starts an activity.
            DRouter.build(url)
                .putExtras(params)
                .start(context, RouterCallback { result ->
                    Logger.log("DRouter jump result is ${result.isActivityStarted()}")
                })
            return true
        }

        Logger.log("url is not drn link ！！！")
        return false
    }

    @JvmStatic
    fun buildAndroidBundle(url: String, delegate: DRNBusinessDelegate? = null): Bundle? {

        Logger.log("buildAndroidBundle url is $url")

        // This mirrors routeToDRNPageWithURL but returns the extras instead of starting anything.
        // It returns null where that method would return false.
        if (isDrnUrl(url)) {
            var paramMap = parseQueryParams(parseUrl(url).query).toMutableMap()
            if (paramMap.containsKey("drn") && (paramMap.get("drn") == "1")) paramMap.put("drnURLs", url)
            else {
                Logger.log("url is not drn link ！！！")
                return null
            }
            val drnConfig = buildDRNConfig(paramMap)
            val params = buildBundleParams(paramMap, drnConfig)
            params.putString("drnUrl", url)
            if (delegate != null) {
                val key = generateDelegateKey()
                DelegateRegistry.INSTANCE.register(key, delegate)
                params.putString("DRN_CONTAINER_DELEGATE", key)
            }
            Logger.log("buildAndroidBundle is suc ")
            return params
        } else if (isDrouterUrl(url)) {
            var paramMap = parseQueryParams(parseUrl(url).query)
            val drnConfig = buildDRNConfig(paramMap)
            val params = buildBundleParams(paramMap, drnConfig)
            params.putString("drnUrl", url)
            if (delegate != null) {
                val key = generateDelegateKey()
                DelegateRegistry.INSTANCE.register(key, delegate)
                params.putString("DRN_CONTAINER_DELEGATE", key)
            }
            return params
        }
        Logger.log("url is not drn link ！！！")
        return null
    }

    /**
     * Each field is set on the builder only when its key is present. Values are URL-decoded before
     * use, while the local copies used for the emptiness checks stay raw.
     */
    private fun buildDRNConfig(map: Map<String, String>): DRNInstanceConfig {
        var moduleName = ""
        var bundleName = ""
        var newBundleManager = false
        var urls = listOf<String>()
        val builder = DRNInstanceConfig.Builder()
        if (map.containsKey("drnPage"))
            moduleName = (map.get("drnPage") ?: "")
                .also { builder.setModuleName(urlDecode(it)) }
        if (map.containsKey("drnBundle"))
            bundleName = (map.get("drnBundle") ?: "")
                .also { builder.setBundleName(urlDecode(it)) }
        if (map.containsKey("drnURLs"))
            // The comma-separated value is split before decoding, so encoded commas inside a URL
            // survive. For example, "a,b%2Cc" yields [a, b,c].
            urls = (map.get("drnURLs")?:"")
                .split(',')
                .map { urlDecode(it) }
                .also { builder.setUrls(it) }

        // offline
        if ((urls.isNotEmpty() && checkUrlIsSupportOffline(urls[0])) ||
            (urls.isEmpty() && bundleName.isNotEmpty() && moduleName.isNotEmpty()))
            // Offline is chosen when the first URL qualifies, or when no URLs are given but both
            // page and bundle are. For example, drnPage=home with drnBundle=main and no drnURLs
            // sets offline.
            builder.setOffLineUsed(true)

        // new bundle manager
        if (map.containsKey("isNewBundleManager"))
            // Only the exact value "1" enables it; any other value or an absent key leaves it
            // false.
            newBundleManager = (map.get("isNewBundleManager")?:"") == "1"

        var config = builder.build()
        // The flag is set on the built config rather than through the builder.
        config.isNewBundleManager = newBundleManager
        return config
    }

    private fun buildBundleParams(map: Map<String, String>, config: DRNInstanceConfig): Bundle {
        var params = Bundle()
        // The cast throws ClassCastException if the config is not Serializable.
        params.putSerializable("DRN_INSTANCE_CONFIG", config as Serializable)
        for ((key, value) in map) {
            // Every query value is copied decoded under its own key. The callers afterwards
            // overwrite drnUrl, which replaces any query parameter of that name.
            params.putString(key, urlDecode(value))
        }
        if (map.containsKey("drnDelegate"))
            map.get("drnDelegate")?.let { params.putString("DRN_CONTAINER_DELEGATE", urlDecode(it)) }
        return params
    }

    private fun checkUrlIsSupportOffline(url: String?) : Boolean {
        try {
            if (url.isNullOrEmpty()) return false
            val uri = Uri.parse(url)
            if (uri.scheme == "fake") return true
            if (uri.scheme == "http" || uri.scheme == "https") {
                if (uri.path != "/dev") return true
            }
        } catch (exception: Exception) {
            // A parse failure is logged and treated as not offline-capable.
            exception.printStackTrace()
            Logger.log("checkUrlIsSupportOffline is error,msg is ${exception.message}")
        }
        return false
    }

    /**
     * Combines time since boot with the counter, for example "5021337-2". The counter keeps two
     * keys made in the same millisecond apart within the process.
     */
    private fun generateDelegateKey(): String = "${SystemClock.elapsedRealtime()}-${DRN_DEFAULT_INDEX.incrementAndGet()}"
}
