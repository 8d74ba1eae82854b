/*
 * Stores a ready Glide request and its ImageView as a callable object whose invocation loads the
 * image into the view.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView3(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    /**
     * Glide needs this call on the main thread, and it replaces any earlier load on the view.
     */
    fun into() {
        thisApply.into(view)
    }

    override fun invoke() {
        into()
    }
}
