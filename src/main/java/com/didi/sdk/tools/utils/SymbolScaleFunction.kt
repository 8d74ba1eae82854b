/*
 * Keeps one float value and, on each call, passes it with the string and index range to
 * SymbolSpanHelper.setScale.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

class SymbolScaleFunction(private val symbolScale: Float) : Function3<SpannableString, Int, Int, SpannableString> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        // The stored value is the same on every call, and the non-null result is returned.
        return SymbolSpanHelper.setScale(srcSpanNoEmpty, startIndex, endIndex, symbolScale)
    }
}
