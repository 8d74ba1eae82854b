package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.EventTracker

/** The side bar page's reports: its show, a tool's tap and a banner's tap. */
object HomeTracker {

    @JvmStatic
    fun getPageName(page: Fragment?): String = HomeReporter.getPageName(page)

    @JvmStatic
    fun trackPageShow(pageName: String?) {
        EventTracker.getInstance().trackEvent("hh_home_page_sw", mapOf("page" to pageName))
    }

    @JvmStatic
    fun trackToolClick(toolName: String?) {
        EventTracker.getInstance().trackEvent("hh_home_sidebar_tool_ck", mapOf("tool_name" to toolName))
    }

    @JvmStatic
    fun trackBannerClick(logData: String?, position: String?) {
        EventTracker.getInstance().trackEvent("hh_home_banner_ck", mapOf("log_data" to logData, "position" to position))
    }
}
