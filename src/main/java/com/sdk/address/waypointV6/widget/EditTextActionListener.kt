package com.sdk.address.waypointV6.widget

/**
 * Callbacks for a clear action and a change in drawable visibility.
 */
interface EditTextActionListener {
    fun onClear()
    fun onDrawableVisibleChanged(visible: Boolean)
}
