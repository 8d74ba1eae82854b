/*
 * Adapts the settings held by a FusionSettingEngine to the BusinessAgent contract. Most overrides
 * forward to fusionSettingEngine.settings, so their answers reflect whatever that settings object
 * holds at call time. A few answers are fixed here instead: interception is never requested, and
 * the user phone is always "-1".
 */
package com.didi.onehybrid.business.defaultimpl

import android.content.Context
import com.didi.onehybrid.BusinessAgent
import com.didi.onehybrid.FusionSettingEngine
import com.didi.onehybrid.business.web.WebDelegate
import com.didi.onehybrid.model.ThirdPageReminderData

class CompatibleBusinessAgent(
    private val fusionSettingEngine: FusionSettingEngine,
    context: Context?
) : BusinessAgent(context) {

    /**
     * Always false, whatever the context or URL, so this agent never asks for a URL to be
     * intercepted.
     */
    override fun shouldIntercept(context: Context?, url: String?): Boolean {
        return false
    }

    override fun isWhiteUrl(context: Context?, url: String): Boolean {
        // Without a context the settings are not consulted and the URL counts as not white.
        return if (context != null) {
            fusionSettingEngine.settings.isWhiteUrl(context, url)
        } else false
    }

    override fun refreshAppLocale(context: Context) {
        // The base class refresh runs first, then the settings' own refresh.
        super.refreshAppLocale(context)
        fusionSettingEngine.settings.refreshAppLocale(context)
    }

    override fun getBusinessUA(): String {
        return fusionSettingEngine.settings.businessUA
    }

    override fun getCommonHeaders(): MutableMap<String, String> {
        return fusionSettingEngine.settings.commonHeaders
    }

    override fun addCommonQuery(url: String): String {
        return fusionSettingEngine.settings.addCommonQuery(url)
    }

    /**
     * A fixed placeholder, not read from settings.
     */
    override fun getUserPhone(): String {
        return "-1"
    }

    override fun getWhiteHost(): List<String> {
        return fusionSettingEngine.settings.whiteHost
    }

    override fun shouldInterceptThirdUrl(): Boolean {
        return fusionSettingEngine.settings.shouldInterceptThirdUrl()
    }

    override fun getThirdPageReminderData(context: Context): ThirdPageReminderData {
        return fusionSettingEngine.settings.getThirdPageReminderData(context)
    }

    override fun getHostInterceptListener(): WebDelegate.ThirdHostInterceptListener? {
        return fusionSettingEngine.settings.hostInterceptListener
    }
}
