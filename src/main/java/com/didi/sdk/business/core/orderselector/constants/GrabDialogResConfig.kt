package com.didi.sdk.business.core.orderselector.constants

import com.didi.sdk.business.core.orderselector.R

/** The steps that the grab loading dialog plays through, by the order's dispatch type. */
object GrabDialogResConfig {

    /** Dispatch type of an order that the server assigns after the grab (the driver waits for the match). */
    const val DISPATCH_TYPE_ASSIGN = 1

    @JvmStatic
    fun getResList(orderDispatchType: Int): List<GrabDialogRes> {
        val steps = arrayListOf(GrabDialogRes(R.string.hh_orderselector_grab_loading_sending, null, 1500L))
        if (orderDispatchType == DISPATCH_TYPE_ASSIGN) {
            steps.add(GrabDialogRes(R.string.hh_orderselector_grab_loading_matching, null, 3000L))
        }
        steps.add(GrabDialogRes(R.string.hh_orderselector_grab_loading_waiting, null, 0L))
        return steps
    }
}
