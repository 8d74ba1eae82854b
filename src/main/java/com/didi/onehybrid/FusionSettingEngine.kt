package com.didi.onehybrid

import android.content.Context
import com.didi.onehybrid.business.web.WebDelegate
import com.didi.onehybrid.model.ThirdPageReminderData

/**
 * A host's page settings for the web container, which a business agent answers from
 * ([com.didi.onehybrid.business.defaultimpl.CompatibleBusinessAgent]).
 */
interface FusionSettingEngine {

    val settings: Settings

    interface Settings {
        fun isWhiteUrl(context: Context, url: String): Boolean

        fun refreshAppLocale(context: Context)

        val businessUA: String

        val commonHeaders: MutableMap<String, String>

        fun addCommonQuery(url: String): String

        val whiteHost: List<String>

        fun shouldInterceptThirdUrl(): Boolean

        fun getThirdPageReminderData(context: Context): ThirdPageReminderData

        val hostInterceptListener: WebDelegate.ThirdHostInterceptListener?
    }
}
