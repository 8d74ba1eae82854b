package com.didi.onehybrid

import android.app.Application
import android.content.Context
import com.didi.onehybrid.api.bridge.JsBridge
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.offline.OfflineBundleInterceptor
import com.didi.onehybrid.resource.HttpResourceLoader
import com.didi.onehybrid.util.log.FusionLog
import com.didi.onehybrid.util.memory.MemorySizeCalculator
import java.util.concurrent.ConcurrentHashMap

/**
 * The web container's engine: it keeps the application it was started with and the bridge
 * modules that kits export to pages by name; each [com.didi.onehybrid.container.FusionWebView]
 * looks modules up here when a page calls one. Its own page settings are those that hold when the host
 * program sets none: no white urls, no extra user agent, headers or query; offline bundles served for
 * web pages; no resource interception of its own.
 */
object FusionEngine {

    private val exportModules = ConcurrentHashMap<String, Class<*>>()

    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        application = context.applicationContext as? Application ?: context as? Application
    }

    /** Makes [module] callable from pages under [name]; a later export of the same name wins. */
    @JvmStatic
    fun export(name: String, module: Class<*>) {
        exportModules[name] = module
    }

    @JvmStatic
    fun registerModule(name: String, module: Class<*>) = export(name, module)

    @JvmStatic
    fun register(name: String, module: Class<*>) = export(name, module)

    @JvmStatic
    fun getExportModule(name: String): Class<*>? = exportModules[name]

    /** Makes the modules of a page bridge callable from pages again. */
    @JvmStatic
    fun injectBridge(bridge: JsBridge) {
        for ((name, module) in bridge.getModules()) export(name, module)
    }

    val eventCenter = EventCenter()

    /** Where a page's load events go: the container's log. */
    class EventCenter {
        fun onLoadEvent(url: String, params: Map<String, String>) {
            FusionLog.log("EventCenter", "onload $url $params")
        }
    }

    @JvmStatic
    fun getInstance(): FusionEngine = this

    @JvmStatic
    fun instance(): FusionEngine = this

    private val cache = HttpResourceLoader()

    /** The page resources' recorded responses, loaded over HTTP when not yet recorded. */
    @JvmStatic
    fun cache(): HttpResourceLoader = cache

    /** The hooks that every page's bridge calls pass, before a business's own: none. */
    val defaultBridgeSetting: BridgeSetting = object : BridgeSetting {}

    val environment = Environment()

    val offlineConfig = OfflineConfig()

    val resourceConfig = ResourceConfig()

    val bridgeWhiteList = BridgeWhiteList()

    private val config = Config()

    @JvmStatic
    fun config(): Config = config

    class Config {
        /** The page resources' memory cache size: a tenth of this app's memory class, in bytes. */
        fun memCacheSize(): Int = MemorySizeCalculator(application).memoryCacheSize
    }

    class Environment {
        val userAgent: String = ""

        /** A new map each time, so a business's headers added to it stay on that page. */
        val headers: MutableMap<String, String>
            get() = HashMap()

        fun isWhiteUrl(context: Context, url: String): Boolean = false

        fun addQuery(url: String): String = url
    }

    class OfflineConfig {
        private val interceptor = OfflineBundleInterceptor()

        /** Web pages (http and https) may be served from the offline bundles. */
        fun isWhiteUrl(url: String): Boolean = url.startsWith("http://") || url.startsWith("https://")

        fun getOfflineInterceptor(): WebResourceInterceptor = interceptor

        fun appKey(): String = ""

        fun cityId(): Int = 0

        fun phone(): String = ""

        fun channel(): String = ""
    }

    /** Which bridge modules a page's host may call from a page not white-listed: the engine's own lets none. */
    class BridgeWhiteList {
        fun check(context: Context, host: String, bridgeNames: List<String>): Boolean = false
    }

    class ResourceConfig {
        val resourceInterceptor: WebResourceInterceptor? = null

        val mimeTypes: Set<String> = emptySet()

        val cacheMimeTypes: Set<String> = emptySet()

        fun shouldInterceptRequest(view: IWebView?, url: String?): Boolean = false

        fun needBlockImage(): Boolean = false
    }
}
