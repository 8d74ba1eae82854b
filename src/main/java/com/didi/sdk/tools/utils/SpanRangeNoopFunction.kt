package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * Same delegation to applyRange as SpanRangeFunction despite the name; the result may be null.
 */
object SpanRangeNoopFunction : Function3<SpannableString, Int, Int, SpannableString?> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString? {
        return SymbolSpanHelper.applyRange(srcSpanNoEmpty, startIndex, endIndex)
    }
}
