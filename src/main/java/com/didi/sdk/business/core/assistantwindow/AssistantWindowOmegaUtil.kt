/*
 * Reports two dock events through the shared EventTracker singleton, each carrying the same three
 * string fields: page, dock_status and dock_status_sub.
 */
package com.didi.sdk.business.core.assistantwindow

import com.didi.sdk.business.api.EventTracker

class AssistantWindowOmegaUtil {

    companion object {

        /**
         * 上报 hh_dri_dock_sw 事件
         */
        @JvmStatic
        fun trackDockSwitch(page: String, dock_status: String, dock_status_sub: String) {
            // The map keys are the parameter names sent with the event, and the argument values
            // pass through unchanged.
            EventTracker.getInstance().trackEvent("hh_dri_dock_sw", mapOf(
                "page" to page,
                "dock_status" to dock_status,
                "dock_status_sub" to dock_status_sub
            ))
        }

        /**
         * 上报 hh_dri_dock_ck 事件
         */
        @JvmStatic
        fun trackDockCheck(page: String, dock_status: String, dock_status_sub: String) {
            // This sends the same parameter set as the switch event; only the event name differs.
            EventTracker.getInstance().trackEvent("hh_dri_dock_ck", mapOf(
                "page" to page,
                "dock_status" to dock_status,
                "dock_status_sub" to dock_status_sub
            ))
        }
    }
}
