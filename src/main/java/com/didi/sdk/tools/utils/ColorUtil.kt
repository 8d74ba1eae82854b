package com.didi.sdk.tools.utils

class ColorUtil {

    fun Int.getWithAlpha(alpha: Float): Int {
        return getColorWithAlpha(this, alpha)
    }

    fun Int.getWithAlphaInt(alpha: Int): Int {
        return getColorWithAlphaInt(this, alpha)
    }

    companion object{
        // Mixes color over white: ratio 1 keeps color, 0 gives white; the result is opaque.
        @JvmStatic
        fun blend(color: Int, ratio: Float): Int {
            val r = ratio.coerceIn(0f, 1f)
            fun mix(shift: Int) = ((((color shr shift) and 0xff) * r) + 255 * (1 - r)).toInt() shl shift
            return (0xff shl 24) or mix(16) or mix(8) or mix(0)
        }

        // Replaces the alpha channel of color; alpha is a fraction, clamped to 0..255 after scaling
        @JvmStatic
        fun getColorWithAlpha(color: Int, alpha: Float): Int {
            // Keeps only the RGB bits, so any alpha already in color is dropped.
            val baseColor = color and 0xffffff
            // For example, alpha 0.5 gives 127, so 0x00FF0000 becomes 0x7FFF0000; 1.5 is clamped
            // to 255.
            val a = (255 * alpha).toInt()
                    .coerceAtMost(255)
                    .coerceAtLeast(0) shl 24
            // Adding works like OR here because the alpha bits and RGB bits never overlap.
            return a + baseColor
        }

        // Replaces the alpha channel of color; alpha is clamped to 0..255
        @JvmStatic
       fun getColorWithAlphaInt(color: Int, alpha: Int): Int {
            val baseColor = color and 0xffffff
            val a = alpha
                    .coerceAtMost(255)
                    .coerceAtLeast(0) shl 24
            return a + baseColor
        }
    }
}
