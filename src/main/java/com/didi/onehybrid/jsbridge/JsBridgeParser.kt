package com.didi.onehybrid.jsbridge

import android.net.Uri

/**
 * Reads the bridge calls that a navigation carries. A page reaches a bridge module by a url of a
 * scheme of its own, `<scheme>://<module>/<method>?<args>` (a choice: no file gives the form); a web
 * page's url (http, https) or one without a module calls none.
 */
object JsBridgeParser {

    class Result(val bridgeNames: List<String>)

    @JvmStatic
    fun parse(url: String?): Result {
        val uri = if (url.isNullOrEmpty()) null else Uri.parse(url)
        val scheme = uri?.scheme?.lowercase()
        val module = uri?.host
        if (scheme == null || scheme == "http" || scheme == "https" || module.isNullOrEmpty()) {
            return Result(emptyList())
        }
        return Result(listOf(module))
    }
}
