/*
 * Defers one Glide load into an ImageView by packaging the request and view as a no-argument
 * function.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

class IntoViewLambda20(
    private val builder: RequestBuilder<*>, private val errorHolder: Int, private val placeHolder: Int,
    private val callback: ImageLoader.Callback, private val useFadeAnim: Boolean,
    private val shape: ImageLoader.Shape, private val view: ImageView
) : Function0<Unit> {
    override fun invoke() {
        // Must run on the main thread; Glide cancels the view's earlier load first.
        builder.into(view)
    }
}
