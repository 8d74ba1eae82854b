package com.didi.sdk.foundation.tools

import android.graphics.drawable.GradientDrawable

/** Shapes for backgrounds drawn in code. */
object DrawableUtil {

    /**
     * The drawable as a gradient from [startColor] to [endColor] in [orientation], its corners
     * rounded by the given radii (top left, top right, bottom right, bottom left, in pixels).
     */
    @JvmStatic
    fun createGradientDrawable(drawable: GradientDrawable, startColor: Int, endColor: Int,
                               orientation: GradientDrawable.Orientation,
                               topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number): GradientDrawable {
        drawable.orientation = orientation
        drawable.colors = intArrayOf(startColor, endColor)
        val tl = topLeft.toFloat()
        val tr = topRight.toFloat()
        val br = bottomRight.toFloat()
        val bl = bottomLeft.toFloat()
        drawable.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        return drawable
    }
}

/** The drawable as a gradient over [colors] (left to right), its corners rounded by the given radii in pixels. */
fun GradientDrawable.applyGradientAndCorners(
    colors: IntArray,
    topLeft: Float = 0f, topRight: Float = 0f, bottomRight: Float = 0f, bottomLeft: Float = 0f
): GradientDrawable = DrawableUtil.createGradientDrawable(
    this, colors.first(), colors.last(), GradientDrawable.Orientation.LEFT_RIGHT, topLeft, topRight, bottomRight, bottomLeft
)
