package com.didi.nav.driving.glidewrapper

/** Hears how a request ends; returning true means the listener has handled the result itself. */
interface RequestWrapperListener<R> {
    fun onLoadFailed(e: Exception?): Boolean

    fun onResourceReady(resource: R): Boolean
}
