/*
 * Parses hex color strings into color ints and applies them to drawables and text views. Each
 * extension calls parseColor and leaves the target unchanged when it gets -1.
 */
package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.annotation.ColorInt

fun <T : GradientDrawable> T.setStrokeColor(width: Int, color: String?) {
    parseColor(color).let {
        if (it != -1) {
            setStroke(width, it)
        }
    }
}

fun <T : GradientDrawable> T.setColor(color: String?) {
    parseColor(color).let {
        if (it != -1) {
            setColor(it)
        }
    }
}

fun <T : TextView> T.setTColor(color: String?) {
    parseColor(color).let {
        if (it != -1) {
            setTextColor(it)
        }
    }
}

@ColorInt
fun parseColor(color: String?): Int {
    // -1 is returned whenever matchColor rejects the string or Color.parseColor throws.
    var parsed = -1
    tryCatch {
        if (matchColor(color)) {
            parsed = Color.parseColor(color!!)
        }

    }
    return parsed
}

fun tryCatch(block: () -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) { }
}


fun matchColor(color: String?): Boolean {
    return color?.let {
        // Only # followed by exactly six or eight hex digits passes, so "#FF0000" matches while
        // "red" or "#F00" gives false.
        return "^#([0-9a-fA-F]{6})$".toRegex().matches(it)
                || "^#([0-9a-fA-F]{8})$".toRegex().matches(it)
    } ?: false

}
