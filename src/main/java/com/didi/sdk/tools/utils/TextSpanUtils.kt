package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Spans for a text's marked part: the part in braces ("{86.00} yuan") takes the size, colour and weight given. */
object TextSpanUtils {

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** [text] with its braces dropped and the part between them in [sizeSp], [color] and bold when [bold]. */
    @JvmStatic
    fun buildSpan(text: String?, sizeSp: Int, color: Int, bold: Boolean): CharSequence {
        val source = text ?: return ""
        val start = source.indexOf('{')
        val end = source.indexOf('}', start + 1)
        if (start < 0 || end < 0) return source
        val plain = source.removeRange(end, end + 1).removeRange(start, start + 1)
        return SpannableString(plain).apply {
            val to = end - 1
            setSpan(AbsoluteSizeSpan(sizeSp, true), start, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), start, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold) setSpan(StyleSpan(Typeface.BOLD), start, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
