/*
 * Builds the tracking objects used for bundle download events. getTrackConfig fills a TrackModel
 * with fixed business, platform and engine tags plus the caller's page and module, then wraps it
 * in a PTracker. changeEngineModel packs one measured event into an EngineItem for that tracker's
 * track call.
 */
package com.didi.drn.download.pkg.utils

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackModel

object BundleTrackProvider {
    /**
     * Each argument defaults to "undefined", so callers that pass nothing report that value.
     */
    fun getTrackConfig(pageUrl: String = "undefined", moduleName: String = "undefined", moduleVersion: String = "undefined"): PTracker {
        val trackModel = TrackModel()
        trackModel.bizTag = "DRN-day-day-up"
        trackModel.platform = "DRN"
        trackModel.subPlatform = ""
        trackModel.engine = "RN"
        trackModel.extra = ""
        trackModel.pageUrl = pageUrl
        trackModel.moduleName = moduleName
        trackModel.moduleVersion = moduleVersion
        return PTracker(trackModel)
    }

    fun changeEngineModel(
            category: String,
            name: String,
            success: Boolean,
            status: String,
            duration: Long
    ): EngineItem {
        val item = EngineItem()
        item.category = category
        item.name = name
        item.success = success
        item.status = status
        item.duration = duration
        return item
    }
}
