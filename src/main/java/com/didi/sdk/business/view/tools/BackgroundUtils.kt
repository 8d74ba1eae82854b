package com.didi.sdk.business.view.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/** Backgrounds of the view kit. */
object BackgroundUtils {

    /**
     * A top-to-bottom gradient from [startColor] to [endColor] with [radius] corners, or the
     * drawable [fallbackRes] when a colour can't be read; [tint] is unused by a gradient.
     */
    @JvmStatic
    fun setGradientBackground(view: View?, fallbackRes: Int, tint: Boolean, radius: Int, startColor: String?, endColor: String?) {
        view ?: return
        try {
            view.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
            ).apply { cornerRadius = radius.toFloat() }
        } catch (e: RuntimeException) {
            view.setBackgroundResource(fallbackRes)
        }
    }
}
