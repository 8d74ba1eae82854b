package com.didi.sdk.foundation.tools

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppContext

/**
 * View helpers for callers that name them as the foundation's tools: a colour resource as its
 * value, and a text set or its view gone.
 */
object ViewTools {

    @JvmStatic
    fun getColorInt(@ColorRes id: Int): Int = ContextCompat.getColor(AppContext.getInstance().getContext(), id)

    @JvmStatic
    fun setTextOrGone(view: TextView, text: CharSequence?) {
        view.setTextOrGone(text)
    }
}
