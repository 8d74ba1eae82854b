/*
 * Pairs a configured Glide request with an ImageView, and invoking the object starts the image
 * load into that view.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView28(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    fun into() {
        thisApply.into(view)
    }

    /**
     * Lets the object be passed wherever a () -> Unit is expected, so the load can be scheduled
     * and run later.
     */
    override fun invoke() {
        into()
    }
}
