/*
 * Wraps a prepared Glide request and its target ImageView as a no-argument function, so calling it
 * starts loading into that view.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class IntoViewLambda(
    private val builder: RequestBuilder<*>,
    private val errorHolder: Int,
    private val placeHolder: Int,
    private val callback: ImageLoader.Callback?,
    private val useFadeAnim: Boolean,
    private val shape: ImageLoader.Shape,
    private val view: ImageView
) : () -> Unit {
    override fun invoke() {
        intoView()
    }

    fun intoView() {
        // Glide's into replaces any earlier request bound to this view.
        builder.into(view)
    }
}
