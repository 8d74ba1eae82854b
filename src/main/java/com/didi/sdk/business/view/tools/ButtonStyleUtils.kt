/*
 * The business kit's button style helper: puts the given background on a button through
 * ViewStyleUtil; a missing button is skipped.
 */
package com.didi.sdk.business.view.tools

import android.view.View

object ButtonStyleUtils {
    @JvmStatic
    fun applyStyle(view: View?, drawableRes: Int, tint: Boolean, style: Int) {
        if (view != null) {
            ViewStyleUtil.applyBackground(view, drawableRes, tint, style)
        }
    }
}
