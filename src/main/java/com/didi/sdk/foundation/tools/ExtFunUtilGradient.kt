@file:JvmMultifileClass
@file:JvmName("ExtFunUtilKt")

package com.didi.sdk.foundation.tools

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

// The int-colour gradient of ExtFunUtilKt.kt, built here so that its callers compile while that file
// waits; both files make up the one ExtFunUtilKt class.

/** Solid color when startColor == endColor, otherwise a two-color gradient. */
@JvmOverloads
fun GradientDrawable.applyGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Equal colors give a solid fill rather than a two-stop gradient of a single color.
    if (startColor == endColor) {
        setColor(startColor)
    } else {
        colors = intArrayOf(startColor, endColor)
    }
    orientation = gradientOrientation
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

/** The dimension in pixels, read from the application's resources. */
fun getDimenFloat(@DimenRes id: Int): Float = SpiDepsApi.getAppContext().resources.getDimension(id)
