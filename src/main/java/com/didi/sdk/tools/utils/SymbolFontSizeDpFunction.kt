/*
 * Keeps an integer size and an isDp flag, and passes both with the string and index range to
 * SymbolSpanHelper.setFontSize.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

class SymbolFontSizeDpFunction(private val symbolFontSize: Int, private val isDp: Boolean) : Function3<SpannableString, Int, Int, SpannableString> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        // The isDp flag goes to the helper unchanged, and the indices are passed as given.
        return SymbolSpanHelper.setFontSize(srcSpanNoEmpty, startIndex, endIndex, symbolFontSize, isDp)
    }
}
