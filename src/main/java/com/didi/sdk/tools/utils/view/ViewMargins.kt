package com.didi.sdk.tools.utils.view

import android.view.View
import android.view.ViewGroup

/** Sets the view's margins in pixels; one left at Int.MIN_VALUE stays as it is (a view without margins is left alone). */
fun View.setMargin(startPx: Int = Int.MIN_VALUE, topPx: Int = Int.MIN_VALUE, endPx: Int = Int.MIN_VALUE, bottomPx: Int = Int.MIN_VALUE) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (startPx > Int.MIN_VALUE) params.marginStart = startPx
    if (topPx > Int.MIN_VALUE) params.topMargin = topPx
    if (endPx > Int.MIN_VALUE) params.marginEnd = endPx
    if (bottomPx > Int.MIN_VALUE) params.bottomMargin = bottomPx
    layoutParams = params
}
