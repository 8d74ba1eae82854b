/*
 * Returns half a dp in pixels, rounded to nearest; density 3.0 gives 1.5 + 0.5 = 2.0, so 2.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style

import com.didi.sdk.tools.utils.ScreenUtils

internal object CheckStriveOrderCoroutine : () -> Int {
    override fun invoke(): Int {
        // 0.5dp 换算成像素，四舍五入
        return (ScreenUtils.getScreenInfo().density * 0.5f + 0.5f).toInt()
    }
}
