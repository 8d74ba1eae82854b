package com.didi.onehybrid.util

import android.content.Context
import android.content.pm.ApplicationInfo
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.api.core.IWebView
import java.net.URLDecoder

/**
 * The web container's device checks.
 */
object DeviceUtils {

    /**
     * Whether this process has used up most of the heap it may take (over four fifths), so the
     * container keeps no spare web views or cached pages.
     */
    @JvmStatic
    fun isLowMemory(): Boolean {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        return used * 5 > runtime.maxMemory() * 4
    }

    /** Whether this app was built debuggable (web contents debugging is let on only then). */
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Runs a script (a `javascript:` url) in the page; an empty one is not run. */
    @JvmStatic
    fun injectJs(view: IWebView?, js: String?) {
        if (view != null && !js.isNullOrEmpty()) view.loadUrl(js)
    }

    /** A page that the offline bundles may serve (the engine's offline setting). */
    @JvmStatic
    fun isOfflineUrl(url: String): Boolean = FusionEngine.getInstance().offlineConfig.isWhiteUrl(url)

    /** The url before its first '?', and the query after it (null when there is none). */
    @JvmStatic
    fun splitUrl(url: String): Pair<String, String?> {
        val index = url.indexOf('?')
        return if (index < 0) Pair(url, null) else Pair(url.substring(0, index), url.substring(index + 1).substringBefore('#'))
    }

    /** A query's names and decoded values ("a=1&b=x%20y"); a name without '=' gets an empty value. */
    @JvmStatic
    fun parseParams(query: String): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val name = pair.substringBefore('=')
            val value = if (pair.contains('=')) pair.substringAfter('=') else ""
            map[decode(name)] = decode(value)
        }
        return map
    }

    private fun decode(s: String): String = try {
        URLDecoder.decode(s, "UTF-8")
    } catch (e: IllegalArgumentException) {
        s
    }
}
