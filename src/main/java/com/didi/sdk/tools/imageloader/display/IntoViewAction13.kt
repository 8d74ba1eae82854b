/*
 * Wraps a Glide request and an image view as a no-argument function that starts the load when
 * invoked.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader
import kotlin.jvm.functions.Function0

class IntoViewAction13(private val builder: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int, private val callback: ImageLoader.Callback, private val useFadeAnim: Boolean, private val shape: ImageLoader.Shape, private val view: ImageView) : Function0<Unit> {
    override fun invoke() {
        intoView()
    }

    fun intoView() {
        // Glide requires this on the main thread and cancels any earlier request bound to the same
        // view.
        builder.into(view)
    }
}
