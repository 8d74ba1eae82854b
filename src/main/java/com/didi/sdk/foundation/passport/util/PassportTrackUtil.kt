/*
 * Sends logout-related analytics events through the shared event tracker, with static helpers that
 * Java code can call.
 */
package com.didi.sdk.foundation.passport.util

import com.didi.sdk.business.api.EventTracker

class PassportTrackUtil {

    companion object {

        @JvmStatic
        fun trackLogoutEvent(scene: Int, params: String? = null) {
            // A null params is still put in the map under its own key.
            EventTracker.getInstance().trackEvent("tech_kickoff_report", mapOf("scene" to scene, "params" to params))
        }

        @JvmStatic
        fun trackLogoutSucceedEvent() {
            EventTracker.getInstance().trackSimpleEvent("hh_driver_login_en")
        }
    }

}
