/*
 * Bundles a configured Glide request and an ImageView into a callable whose invocation loads the
 * image into that view.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class DisplayIntoView8(private val thisApply: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback?, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : () -> Unit {

    fun into() {
        thisApply.into(view)
    }

    /**
     * Invoking the object simply runs into(), so the load starts only when the function is called.
     */
    override fun invoke() {
        into()
    }

}
