/*
 * Sends a message-item tracking event through the shared event tracker under a prefixed event id.
 */
package com.didi.sdk.business.core.msg.util

import com.didi.sdk.business.api.EventTracker
import kotlin.jvm.JvmStatic

object HHMsgOmegaUtil {
    private val EVENT_ID_PREFIX = "hh_"

    @JvmStatic
    fun hh_msg_item_sw(page: String?, statisticsContent: String?) {
        val param = HashMap<String, String>()
        // Null arguments are omitted from the map, not sent as empty values.
        page?.let {
            param["page"] = it
        }
        statisticsContent?.let {
            param["statistics_content"] = it
        }
        EventTracker.getInstance().track(EVENT_ID_PREFIX + "msg_item_sw", param)
    }
}
