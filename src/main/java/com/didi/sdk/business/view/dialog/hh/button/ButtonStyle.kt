package com.didi.sdk.business.view.dialog.hh.button

import android.graphics.Color
import android.widget.TextView
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.tools.applyBackground

/**
 * Styles this text view as the highlighted dialog button.
 */
fun TextView.highlightButton() {
    // Both button styles pass the same flags to applyBackground, so highlighted and normal buttons
    // differ only in drawable and text colour.
    applyBackground(R.drawable.hh_shape_bg_btn_highlight, true, 3)
    setTextColor(Color.WHITE)
}

/**
 * Styles this text view as the normal dialog button.
 */
fun TextView.normalButton() {
    applyBackground(R.drawable.hh_shape_bg_btn_normal, true, 3)
    setTextColor(Color.BLACK)
}
