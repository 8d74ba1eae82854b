package com.didi.sdk.business.core.home.util

/** Tells an ad's click tracking links of a tap, as its impression links are told. */
object ClickTrackReporter {

    @JvmStatic
    fun report(urls: List<String>?) = ImpTracker.sendImpTracks(urls)
}
