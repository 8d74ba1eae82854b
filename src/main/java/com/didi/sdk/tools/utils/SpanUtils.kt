package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

/** Styles the parts of a two-part label: a bold title and a smaller message after it. */
object SpanUtils {

    @JvmStatic
    fun applyTitleStyle(text: Spannable, title: String) {
        val start = text.indexOf(title)
        if (start < 0 || title.isEmpty()) return
        text.setSpan(StyleSpan(Typeface.BOLD), start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun applyMessageStyle(text: Spannable, message: String, sizePx: Float) {
        val start = text.lastIndexOf(message)
        if (start < 0 || message.isEmpty()) return
        text.setSpan(AbsoluteSizeSpan(sizePx.toInt()), start, start + message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
