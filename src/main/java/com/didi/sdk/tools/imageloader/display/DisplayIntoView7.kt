/*
 * Holds a ready Glide request with an ImageView and exposes the load as a () -> Unit for deferred
 * execution.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView7(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    /**
     * Glide's into(ImageView) must be called on the main thread and clears any request already
     * bound to the view.
     */
    fun into() {
        thisApply.into(view)
    }

    override fun invoke() {
        into()
    }

}
