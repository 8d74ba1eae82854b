package com.didi.nav.driving.glidewrapper.target

import android.graphics.drawable.Drawable

/** Where a request's resource goes, with the size it is loaded at, and the request's life. */
interface TargetWrapper<R> {
    val width: Int
    val height: Int

    fun onLoadStarted(placeholder: Drawable?) {}

    fun onResourceReady(resource: R)

    fun onLoadCleared(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}
}
