package com.didi.sdk.business.core.home.orderboom.ext

import androidx.annotation.ColorRes
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.parseColorOr
import com.didi.sdk.tools.utils.ktx.parseAsColor

/** The style's background gradient, each end falling back to the given colour text where it names none. */
fun PrivilegeListResponse.ColorStyle?.getGradientColors(defaultStart: String, defaultEnd: String): IntArray {
    val start = defaultStart.parseAsColor()
    val end = defaultEnd.parseAsColor()
    return intArrayOf(this?.startColor.parseAsColor(start), this?.endColor.parseAsColor(end))
}

/** The style's border colour, or the colour resource [default] where it names none. */
fun PrivilegeListResponse.ColorStyle?.getStrokeColor(@ColorRes default: Int): Int = parseColorOr(this?.borderColor, default)
