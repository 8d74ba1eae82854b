package com.didi.nav.driving.glidewrapper

import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.api.GlideWrapperProvider
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.ServiceLoader

/** Hands a built request to the registered image provider; with none registered nothing loads. */
internal object RequestDispatcher {

    private val provider: GlideWrapperProvider?
        get() = ServiceLoader.load(GlideWrapperProvider::class.java).get()

    fun <R> submit(builder: RequestWrapperBuilder<R>) {
        provider?.preload(builder)
    }

    fun <R> submit(builder: RequestWrapperBuilder<R>, imageView: ImageView) {
        provider?.into(builder, imageView)
    }

    fun <R> submit(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        provider?.into(builder, targetWrapper)
    }
}
