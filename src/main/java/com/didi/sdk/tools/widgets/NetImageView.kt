/*
 * The widgets kit's network image view: an ImageView that loads
 * urls and resources through the image loader (Glide), with place and error holders and an optional circle crop.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.tools.imageloader.ImageLoader

open class NetImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** A missing url fails the load, so that the error (else the place) holder shows in place of an old image. */
    @JvmOverloads
    fun load(url: String?, placeHolder: Int = 0, errorHolder: Int = 0,
             callback: ImageLoader.DisplayCallback? = null, toCircle: Boolean = false) {
        ImageLoader.display(this, url ?: "", placeHolder, errorHolder, callback,
            if (toCircle) ImageLoader.Shape.CIRCLE else null)
    }

    fun loadImage(url: String?) = load(url)

    fun loadImage(url: String?, placeHolder: Int) = load(url, placeHolder, placeHolder)

    fun loadImage(url: String?, placeHolder: Int, errorHolder: Int, toCircle: Boolean,
                  callback: ImageLoader.DisplayCallback?) = load(url, placeHolder, errorHolder, callback, toCircle)

    fun loadImage(@DrawableRes resId: Int) = loadResource(resId)

    fun loadResource(@DrawableRes resId: Int) {
        ImageLoader.display(this, resId)
    }

    fun loadUrl(url: String?) = load(url)

    fun loadUrlWithPlaceholder(url: String?, placeHolder: Int) = load(url, placeHolder, placeHolder)

    fun setImageUrl(url: String?) = load(url)

    fun setImageUrl(url: String?, placeHolder: Int) = load(url, placeHolder, placeHolder)
}
