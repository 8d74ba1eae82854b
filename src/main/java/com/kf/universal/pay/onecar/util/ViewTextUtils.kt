package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * Shows the text (else the default) on the view and tells onShow; with neither the view is hidden.
 * True when something is shown.
 */
fun setTextIfNotEmpty(
    view: TextView?,
    text: String?,
    default: String? = null,
    onShow: ((TextView, String) -> Boolean)? = null
): Boolean {
    if (view == null) {
        return false
    }
    val shown = if (!text.isNullOrEmpty()) text else default
    if (shown.isNullOrEmpty()) {
        view.visibility = View.GONE
        return false
    }
    view.text = shown
    view.visibility = View.VISIBLE
    onShow?.invoke(view, shown)
    return true
}
