package com.didi.sdk.foundation.tools

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.didi.sdk.tools.utils.ktx.parseAsColor2

/** The colour a text such as "#FF7A00" names, or [default] when it names none. */
@ColorInt
fun getAsColor(color: String?, @ColorInt default: Int = 0): Int =
    try {
        if (color.isNullOrEmpty()) default else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        default
    }

/** The size of a dimension resource in pixels. */
fun getAsDimen(@DimenRes id: Int): Int = SpiDepsApi.getAppContext().resources.getDimensionPixelSize(id)

/** [getAsDimen] under the name the home cards call it by. */
fun getDimenPx(@DimenRes id: Int): Int = getAsDimen(id)

/** The size of a dimension resource in whole pixels (as getAsDimen). */
fun getAsPixelSize(@DimenRes id: Int): Int = getAsDimen(id)

/** [getAsDimen] on the dimension resource's id, as the voice assistant's card reads it. */
fun @receiver:DimenRes Int.dp(): Int = getAsDimen(this)

/** The colour a text names, or the colour resource [default] when it names none. */
@ColorInt
fun parseColorOr(color: String?, @androidx.annotation.ColorRes default: Int): Int =
    color.parseAsColor2(default)
