package com.didi.sdk.tools.imageloader.display

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * Applies a display's callback and shape to its request; both change the builder in place.
 */
internal object RequestConfigurator {

    fun configure(builder: RequestBuilder<Drawable>, callback: ImageLoader.DisplayCallback?) {
        callback ?: return
        builder.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                                      isFirstResource: Boolean): Boolean = callback.onLoadFail()

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                         dataSource: DataSource?, isFirstResource: Boolean): Boolean =
                callback.onLoadSucceed(resource)
        })
    }

    fun configure(builder: RequestBuilder<Drawable>, shape: ImageLoader.Shape?) {
        if (shape == ImageLoader.Shape.CIRCLE) {
            builder.circleCrop()
        }
    }
}
