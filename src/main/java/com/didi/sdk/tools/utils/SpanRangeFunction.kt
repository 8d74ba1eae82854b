/*
 * Implements Function3 so it can be called like a lambda, passing the string and its start and end
 * index to SymbolSpanHelper.setBold.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * Singleton adapter that makes the range bold.
 */
object SpanRangeFunction : Function3<SpannableString, Int, Int, SpannableString?> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString? {
        // Whatever the helper returns, including null, is passed back; this code does no index
        // checks.
        return SymbolSpanHelper.setBold(srcSpanNoEmpty, startIndex, endIndex)
    }
}
