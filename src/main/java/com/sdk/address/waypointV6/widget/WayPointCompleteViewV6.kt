package com.sdk.address.waypointV6.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The waypoint header's complete button. It takes taps in both states: the page finishes when it
 * is complete (every item holds a place) and asks for the missing place otherwise; a button that
 * is not complete is drawn faded.
 */
class WayPointCompleteViewV6 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isComplete = false
        private set

    val isCompleteViewShown: Boolean
        get() = visibility == View.VISIBLE

    fun enableCompleteView() {
        isComplete = true
        updateCompleteView()
    }

    fun disableCompleteView() {
        isComplete = false
        updateCompleteView()
    }

    /** Every item holds a place now. */
    fun refreshCompleteView() = enableCompleteView()

    /** Redrawn for the state it is in. */
    fun updateCompleteView() {
        alpha = if (isComplete) 1f else DISABLED_ALPHA
    }

    private companion object {
        const val DISABLED_ALPHA = 0.3f
    }
}
