package com.didi.sdk.tools.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Glide requests for the downloader: no request manager for an activity that is going away.
 */
internal object GlideHelper {

    fun requestManager(context: Context): RequestManager? {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return null
        }
        return Glide.with(context)
    }

    fun loadRequest(manager: RequestManager, res: Any): RequestBuilder<Drawable> = manager.load(res)
}
