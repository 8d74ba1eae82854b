package com.didi.sdk.tools.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Highlights the parts of a text set in braces ("Turn {left} now"), dropping the braces. */
object HighLightTextHelper {

    /**
     * [color] is a colour number ("-16777216") or a colour text ("#FF7A00"); one that names no colour
     * leaves the parts uncoloured. Bold makes the highlighted parts bold too.
     */
    @JvmStatic
    fun buildHighLightText(text: String, color: String, isBold: Boolean): CharSequence {
        val colorValue = color.toIntOrNull() ?: try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
        val builder = SpannableStringBuilder()
        var start = text.indexOf('{')
        var from = 0
        while (start >= 0) {
            val end = text.indexOf('}', start + 1)
            if (end < 0) break
            builder.append(text, from, start)
            val spanStart = builder.length
            builder.append(text, start + 1, end)
            if (colorValue != null) {
                builder.setSpan(ForegroundColorSpan(colorValue), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (isBold) {
                builder.setSpan(StyleSpan(Typeface.BOLD), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            from = end + 1
            start = text.indexOf('{', from)
        }
        builder.append(text, from, text.length)
        return builder
    }
}
