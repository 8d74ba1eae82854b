package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.EventTracker

/** The home's reports to the analytics kit. */
object HomeReporter {

    /** The name a page is reported under: its class's. */
    @JvmStatic
    fun getPageName(page: Fragment?): String = page?.javaClass?.simpleName ?: ""

    @JvmStatic
    fun reportSidebarPageShow(pageName: String?) {
        EventTracker.getInstance().trackEvent("hh_home_sidebar_page_sw", mapOf("page" to pageName))
    }

    @JvmStatic
    fun reportBannerShow(logData: String?, position: String?, pageType: String?, cityId: String?) {
        EventTracker.getInstance().trackEvent(
            "hh_home_banner_sw",
            mapOf("log_data" to logData, "position" to position, "page_type" to pageType, "city_id" to cityId)
        )
    }

    /** A home message card's click, [from] the page it was on, with the message's statistics content. */
    @JvmStatic
    fun reportMsgClickEvent(from: String?, statisticsContent: String?) {
        EventTracker.getInstance().trackEvent("hh_home_msg_ck", mapOf("from" to from, "content" to statisticsContent))
    }

    /** The title bar's message guide pop shown. */
    @JvmStatic
    fun reportMsgPopShow() {
        EventTracker.getInstance().trackEvent("hh_home_msg_pop_sw")
    }

    /** The title bar's message guide pop clicked. */
    @JvmStatic
    fun reportTouchPopupClick() {
        EventTracker.getInstance().trackEvent("hh_home_msg_pop_ck")
    }

    /** The reward list head's link to all rewards clicked. */
    @JvmStatic
    fun reportRewardListHeaderClick() {
        EventTracker.getInstance().trackEvent("hh_home_reward_list_header_ck")
    }

    /** A reward activity's card shown. */
    @JvmStatic
    fun reportActivityShow(activityId: String?, title: String?) {
        EventTracker.getInstance().trackEvent("hh_home_reward_card_sw", mapOf("activity_id" to activityId, "title" to title))
    }

    /** A reward activity's card clicked. */
    @JvmStatic
    fun reportActivityClick(activityId: String?, title: String?) {
        EventTracker.getInstance().trackEvent("hh_home_reward_card_ck", mapOf("activity_id" to activityId, "title" to title))
    }

    /** The header's rights clicked: which privilege, and whether the driver has it. */
    @JvmStatic
    fun reportRightsClick(privilegeType: Int?, hasRight: Int?) {
        EventTracker.getInstance().trackEvent("hh_home_rights_ck", mapOf("privilege_type" to privilegeType, "has_right" to hasRight))
    }
}
