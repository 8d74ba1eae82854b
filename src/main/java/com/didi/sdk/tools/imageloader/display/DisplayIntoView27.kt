/*
 * Wraps a prepared Glide request and an ImageView as a () -> Unit, putting off the load until the
 * function is called.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView27(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    /**
     * Glide's into(ImageView) clears any earlier request on the same view before starting this
     * one.
     */
    fun into() {
        thisApply.into(view)
    }

    override fun invoke() {
        into()
    }

}
