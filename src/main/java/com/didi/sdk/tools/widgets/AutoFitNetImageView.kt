/*
 * The widgets kit's auto-fit network image view: a network image
 * view that keeps the image's aspect ratio, so a wrap_content side follows the image.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import com.didi.sdk.tools.imageloader.ImageLoader

open class AutoFitNetImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NetImageView(context, attrs, defStyleAttr) {

    init {
        adjustViewBounds = true
    }

    fun setUrl(url: String?) = load(url)

    fun setAutoFitImageUrl(url: String?) = load(url)

    /** The place holder is a resource uri (from ImageLoader.getResourceUri), shown when the url fails. */
    fun setImage(url: String?, placeHolderUri: String?) {
        load(url, callback = object : ImageLoader.DisplayCallback {
            override fun onLoadSucceed(drawable: Drawable?): Boolean = false

            override fun onLoadFail(): Boolean {
                if (placeHolderUri == null) return false
                setImageURI(Uri.parse(placeHolderUri))
                return true
            }
        })
    }
}
