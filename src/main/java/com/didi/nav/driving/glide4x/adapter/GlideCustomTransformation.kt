package com.didi.nav.driving.glide4x.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops the bitmap to a circle and draws a border of that width (pixels) and colour around it. */
internal class GlideCustomTransformation(private val borderWidth: Float, private val borderColor: Int) :
    BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        if (borderWidth > 0f) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            val radius = (minOf(circle.width, circle.height) - borderWidth) / 2f
            Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius, paint)
        }
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideCustomTransformation$borderWidth/$borderColor".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is GlideCustomTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = borderWidth.hashCode() * 31 + borderColor
}
