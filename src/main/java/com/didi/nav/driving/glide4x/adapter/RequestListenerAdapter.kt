package com.didi.nav.driving.glide4x.adapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.nav.driving.glidewrapper.RequestWrapperListener

/** Tells a request's wrapper listener how Glide's request ended. */
internal class RequestListenerAdapter<R>(private val listener: RequestWrapperListener<R>?) : RequestListener<R> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>?, isFirstResource: Boolean): Boolean =
        listener?.onLoadFailed(e) ?: false

    override fun onResourceReady(resource: R, model: Any?, target: Target<R>?, dataSource: DataSource?,
                                 isFirstResource: Boolean): Boolean =
        listener?.onResourceReady(resource) ?: false
}
