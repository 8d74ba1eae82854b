/*
 * Keeps one color value and, on each call, passes it with the string and index range to
 * SymbolSpanHelper.setColor.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

class SymbolColorFunction(private val color: Int) : Function3<SpannableString, Int, Int, SpannableString> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        // The same stored color is used on every call, and the non-null result is returned.
        return SymbolSpanHelper.setColor(srcSpanNoEmpty, startIndex, endIndex, color)
    }
}
