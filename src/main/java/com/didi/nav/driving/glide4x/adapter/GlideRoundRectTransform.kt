package com.didi.nav.driving.glide4x.adapter

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the bitmap's corners by the radius, in pixels. */
internal class GlideRoundRectTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideRoundRectTransform$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundRectTransform && other.radius == radius

    override fun hashCode(): Int = "GlideRoundRectTransform".hashCode() * 31 + radius
}
