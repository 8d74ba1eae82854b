package com.sdk.address.waypointV6.widget

/**
 * Callbacks for a clear action and a change in drawable visibility.
 */
interface EditTextActionListener {
    fun onClear() = onEditTextChanged()
    fun onDrawableVisibleChanged(visible: Boolean) = onEditTextAction(visible)

    /** The header's names for the same two: the text changed (it was cleared), and the clear icon came or went with the text. */
    fun onEditTextChanged()
    fun onEditTextAction(hasFocus: Boolean)
}
