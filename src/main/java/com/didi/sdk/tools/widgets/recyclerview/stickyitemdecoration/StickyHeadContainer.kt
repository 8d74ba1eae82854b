package com.didi.sdk.tools.widgets.recyclerview.stickyitemdecoration

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The widgets kit's holder of a list's sticky header: it lies over the list's top, shown with the
 * header of the group scrolled under it and pushed up by the next group's header.
 */
class StickyHeadContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Shows the header, pushed up by [offset] pixels (the next header reaching it). */
    fun scrollChild(offset: Int) {
        translationY = -offset.coerceAtLeast(0).toFloat()
        visibility = VISIBLE
    }

    fun reset() {
        translationY = 0f
        visibility = INVISIBLE
    }
}
