/*
 * Adapts a Glide CustomTarget to a TargetWrapper by forwarding each load and lifecycle callback to
 * the wrapper when one is given. CustomTarget takes width and height as the requested size.
 */
package com.didi.nav.driving.glide4x.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.nav.driving.glidewrapper.target.TargetWrapper

internal class CustomTargetAdapter<T> constructor(private val mTargetWrapper: TargetWrapper<T>?, width: Int,
                                                  height: Int) : CustomTarget<T>(width, height) {

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        mTargetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * The transition is dropped, so only the loaded, non-null resource reaches the wrapper.
     */
    override fun onResourceReady(resource: T & Any,
                                 transition: Transition<in T>?) {
        mTargetWrapper?.onResourceReady(resource)
    }

    /**
     * No super call is made because CustomTarget leaves this method abstract.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        mTargetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onStart() {
        super.onStart()
        mTargetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mTargetWrapper?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }

}
