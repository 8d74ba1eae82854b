package com.didi.sdk.business.api.interfaces

/**
 * Travel IM Listener
 *
 */
interface OnTravelIMListener {
    fun onUnreadCountChanged(count: Int)
}
