package com.didi.onehybrid.business.setting

import android.content.Context
import org.json.JSONObject

/**
 * A business's own page settings, added to the engine's: white urls, user agent, headers and query,
 * and where its pages' performance goes.
 */
interface RegionBusinessSetting {
    fun isWhiteUrl(context: Context, url: String): Boolean

    val userAgent: String?

    val headers: Map<String, String>?

    fun addQuery(url: String): String?

    fun postPerformanceInfo(url: String, performance: JSONObject)
}
