/*
 * Wraps a configured Glide request and its target ImageView so that invoking the object starts the
 * image load into the view.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView6(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    fun into() {
        thisApply.into(view)
    }

    /**
     * Delegates to into(), so the object works as a deferred () -> Unit.
     */
    override fun invoke() {
        into()
    }
}
