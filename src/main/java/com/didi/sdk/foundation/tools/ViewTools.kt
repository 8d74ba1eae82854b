package com.didi.sdk.foundation.tools

import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * View helpers for callers that name them as the foundation's tools: a colour resource as its
 * value ([getAsColor]), and a text set or its view gone ([setTextOrGone]).
 */
object ViewTools {

    @JvmStatic
    fun getColorInt(@ColorRes id: Int): Int = id.getAsColor()

    @JvmStatic
    fun setTextOrGone(view: TextView, text: CharSequence?) {
        view.setTextOrGone(text)
    }
}
