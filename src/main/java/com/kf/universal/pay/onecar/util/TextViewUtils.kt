/*
 * Converts dp and sp values to pixels using the system display metrics, and builds a scrolling
 * number's start string by shifting each digit down one.
 */
package com.kf.universal.pay.onecar.util

import android.content.res.Resources

val density: Float by lazy { Resources.getSystem().displayMetrics.density }

val scale: Float by lazy { Resources.getSystem().displayMetrics.scaledDensity }

/**
 *  根据分辨率转化为px
 */
fun <T : Number> T.dpToPx(): Int = dpToPxFloat().toInt()

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Number> T.spToPx(): Int = (this.toFloat() * scale + 0.5f).toInt()

/**
 * Adding 0.5 makes the later toInt truncation round to the nearest pixel.
 */
fun <T : Number> T.dpToPxFloat(): Float =
    if (this == 0) 0F else this.toFloat() * density + 0.5F


/**
 * For example, "10.05" returns "09.94". An empty or non-digit integer part throws
 * NumberFormatException.
 */
fun getInitScrollNumStr(numStr: String): String {
    val numArr = numStr.split(".")
    val intNum = getInitNumGroupStr(numArr[0])
    if (intNum.isBlank()) {
        throw NumberFormatException()
    }
    val floatNum = if (numArr.size > 1) getInitNumGroupStr(numArr[1]) else ""
    return if (!floatNum.isBlank()) "$intNum.$floatNum" else intNum
}

/**
 *  每位数字减一（0 变为 9）
 */
private fun getInitNumGroupStr(groupStr: String?): String {
    var numScrollInit = ""
    if (!groupStr.isNullOrBlank()) {
        try {
            for (i in 0 until groupStr.length) {
                // (d + 9) % 10 maps 1 to 0 and 0 to 9. A non-digit ends the loop, keeping the
                // digits converted so far.
                numScrollInit += ((groupStr.subSequence(i, i + 1).toString().toInt() + 9) % 10)
            }
        } catch (e: NumberFormatException) {
        }
    }
    return numScrollInit
}
