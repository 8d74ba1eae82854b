package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Rich texts: the marked parts of a text (see StringUtils) in a colour, bold when asked. */
object RichTextUtils {
    @JvmStatic
    fun format(text: String?, color: String?, bold: Boolean): CharSequence? {
        val styled = StringUtils.format(text, color) ?: return null
        if (!bold) {
            return styled
        }
        val span = SpannableString(styled)
        for (marked in span.getSpans(0, span.length, ForegroundColorSpan::class.java)) {
            span.setSpan(StyleSpan(Typeface.BOLD), span.getSpanStart(marked), span.getSpanEnd(marked), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
