/*
 * Reports a bitmap's memory size, using allocationByteCount from KitKat onward and byteCount
 * before.
 */
package com.didi.aoe.extensions.support.bitmap

import android.graphics.Bitmap
import android.os.Build

fun Bitmap.getCompatAllocationByteCount(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    allocationByteCount
} else byteCount
