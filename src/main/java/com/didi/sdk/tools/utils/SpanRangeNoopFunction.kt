package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * Leaves the text unstyled, unlike SpanRangeFunction; the result may be null.
 */
object SpanRangeNoopFunction : Function3<SpannableString, Int, Int, SpannableString?> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString? {
        return SymbolSpanHelper.applyRange(srcSpanNoEmpty, startIndex, endIndex)
    }
}
