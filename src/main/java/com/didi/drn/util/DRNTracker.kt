package com.didi.drn.util

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem

/**
 * The engine's own steps, reported through the DRN tracker identity: the end of a step, its
 * success, error and duration in ms.
 */
class DRNTracker private constructor(private val tracker: PTracker) {

    fun trackEngineInit(indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String?, duration: Long) {
        tracker.commonEngineEnd(indicator, success, errorMsg.orEmpty(), -1, mapOf("o_duration" to duration))
    }

    companion object {
        @JvmStatic
        fun getTracker(): DRNTracker = DRNTracker(TrackProvider.getTrackConfig())
    }
}
