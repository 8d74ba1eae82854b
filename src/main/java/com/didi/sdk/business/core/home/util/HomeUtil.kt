package com.didi.sdk.business.core.home.util

/**
 * Small text helpers of the home pages.
 */
object HomeUtil {

    /** The text, or an empty one for null. */
    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""
}
