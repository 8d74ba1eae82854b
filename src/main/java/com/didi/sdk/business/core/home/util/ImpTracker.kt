package com.didi.sdk.business.core.home.util

/** Tells an ad's tracking links that it was seen, through the home's ad tracking requests. */
object ImpTracker {

    @JvmStatic
    fun sendImpTracks(urls: List<String>?) = HomeAdTrackHelper.doSendReq(urls?.let { ArrayList(it) })
}
