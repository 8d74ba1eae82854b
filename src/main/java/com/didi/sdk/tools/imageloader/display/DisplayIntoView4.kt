/*
 * Turns a configured Glide request and an ImageView into a () -> Unit that starts the image load
 * when invoked.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView4(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    fun into() {
        thisApply.into(view)
    }

    /**
     * Calling the object as a function does the same work as into().
     */
    override fun invoke() {
        into()
    }
}
