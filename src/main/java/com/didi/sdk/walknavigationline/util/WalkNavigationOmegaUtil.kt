/*
 * Reports a walk-navigation exposure event through OmegaSDK, tagged with an optional order id and
 * one of the status codes declared here; the entrance scene picks the event name.
 */
package com.didi.sdk.walknavigationline.util

import com.didichuxing.omega.sdk.init.OmegaSDK

object WalkNavigationOmegaUtil {

    const val STATUS_LOCATION_FAILED = 1
    const val STATUS_REQUEST_FAILED = 2
    const val STATUS_RESULT_CURVE = 3
    const val STATUS_OVER_DISTANCE_LIMIT = 4
    const val STATUS_NO_RESULT = 5
    const val STATUS_RESULT_STRAIGHT_LINE = 6

    fun trackWalkNavigationSW(orderId : String?, status : Int, entranceSence: String) {
        val paramsMap = HashMap<String, Any>()
        // A null or blank order id is left out of the params rather than sent empty.
        orderId?.let {
            if (!it.isBlank()) {
                paramsMap["orderId"] = it
            }
        }
        paramsMap["status"] = status
        var eventName = "map_walk_navigation_sw"
        // An unrecognised scene keeps the wait-pick event name set above.
        when(entranceSence) {
            WalkNavigationConstant.WAIT_PICK_ENTRANCE -> {
                eventName = "map_walk_navigation_sw"
            }
            WalkNavigationConstant.ON_TRIP_ENTRANCE -> {
                eventName = "map_dropoff_walk_navigation_sw"
            }
            WalkNavigationConstant.ORDER_END_ENTRANCE  -> {
                eventName = "map_finish_walk_navigation_sw"
            }
        }
        OmegaSDK.trackEvent(eventName, paramsMap)
    }

}
