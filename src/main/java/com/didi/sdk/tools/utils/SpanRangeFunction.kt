package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * Singleton adapter whose result may be null, so callers must handle a null SpannableString.
 */
object SpanRangeFunction : Function3<SpannableString, Int, Int, SpannableString?> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString? {
        return SymbolSpanHelper.applyRange(srcSpanNoEmpty, startIndex, endIndex)
    }
}
