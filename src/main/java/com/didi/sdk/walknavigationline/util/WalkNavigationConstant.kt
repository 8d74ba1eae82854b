/*
 * Holds the walk-line request address parts, the entrance scene keys and the distance bounds.
 */
package com.didi.sdk.walknavigationline.util

/**
 * des:常量类
 */
class WalkNavigationConstant {
    companion object {

        const val HOST = "https://api.map.example/"

        /** 请求新步行路线 */
        const val REQUEST_WALK_LINE = "navi/v1/order/walking/"

        /**
         * Scene keys matched by WalkNavigationOmegaUtil to choose the tracked event name.
         */
        const val WAIT_PICK_ENTRANCE = "wait_pick"
        const val ON_TRIP_ENTRANCE = "on_trip"
        const val ORDER_END_ENTRANCE = "order_end"

        const val DISTANCE_MAX = 400
        const val DISTANCE_MIN = 20
    }
}
