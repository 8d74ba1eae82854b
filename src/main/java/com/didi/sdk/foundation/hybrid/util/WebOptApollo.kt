/*
 * Mirrors a remote config toggle into local preferences and exposes the stored flag.
 */
package com.didi.sdk.foundation.hybrid.util

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.PreferenceFactory
import com.didichuxing.apollo.sdk.ApolloToggle

/**
 * webview优化apollo开关
 */
object WebOptApollo {

    private const val WEB_OPT_OPEN = "WEB_OPT_OPEN"

    private val storage = PreferenceFactory.getInstance().getStorage("web_opt_control")

    /**
     * This value is read once, when the object first initializes. Later storage writes by the
     * listener don't change what getWebControl returns.
     */
    private val mWebOptOpen = storage.getBoolean(WEB_OPT_OPEN, false)

    init {
        ConfigCenter.getInstance().addListener("hhdriver_web_opt_control") { toggle ->
            updateWebOpt(toggle)
        }
    }

    private fun updateWebOpt(toggle: ApolloToggle?) {
        // A null toggle counts as off.
        if (toggle != null && toggle.allow()) {
            storage.putBoolean(WEB_OPT_OPEN, true)
        } else {
            storage.putBoolean(WEB_OPT_OPEN, false)
        }
    }

    fun getWebControl():Boolean{
        return mWebOptOpen
    }
}
