/*
 * Keeps a float size and, on each call, passes it with the string and index range to
 * SymbolSpanHelper.setFontSizePx.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

class SymbolFontSizePxFunction2(private val symbolFontSizeInPx: Float) : Function3<SpannableString, Int, Int, SpannableString> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        // Unlike the Dp variant, there is no unit flag, and the helper's non-null result is
        // returned.
        return SymbolSpanHelper.setFontSizePx(srcSpanNoEmpty, startIndex, endIndex, symbolFontSizeInPx)
    }
}
