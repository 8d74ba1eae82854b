/*
 * Keeps a prepared Glide request and an ImageView together as a no-argument function that loads
 * the image on demand.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView5(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    /**
     * Runs on the main thread, as Glide's into(ImageView) requires, and it cancels earlier loads
     * on the view.
     */
    fun into() {
        thisApply.into(view)
    }

    override fun invoke() {
        into()
    }
}
