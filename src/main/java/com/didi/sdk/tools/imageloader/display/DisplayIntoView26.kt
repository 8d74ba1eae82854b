/*
 * Holds a configured Glide request and a target ImageView as a no-argument function, so one call
 * starts loading the image into that view.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView26(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    /**
     * Glide requires into(ImageView) to run on the main thread.
     */
    fun into() {
        thisApply.into(view)
    }

    override fun invoke() {
        into()
    }
}
