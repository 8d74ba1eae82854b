package com.didi.drn.util

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem

/**
 * The instance layer's trackers: one for a page or bundle (name, module, version), and the steps
 * it tracks (an event's name, its description, success, status and duration in ms). TraceUtil and
 * DrnTrack are its other names, with createNode/createDurationNode and createEvent.
 */
object TrackUtil {
    @JvmStatic
    fun createTracker(pageUrl: String, moduleName: String, moduleVersion: String): PTracker =
        TrackProvider.getTrackConfig(pageUrl, moduleName, moduleVersion)

    @JvmStatic
    fun record(name: String, desc: String, success: Boolean, status: String, duration: Long): EngineItem =
        TrackProvider.changeEngineModel(name, desc, success, status, duration)

    @JvmStatic
    fun record(name: String, desc: String, duration: Long): EngineItem = record(name, desc, true, "end", duration)

    @JvmStatic
    fun createNode(pageUrl: String, moduleName: String, moduleVersion: String) = createTracker(pageUrl, moduleName, moduleVersion)

    @JvmStatic
    fun createDurationNode(name: String, desc: String, duration: Long) = record(name, desc, duration)

    @JvmStatic
    fun createEvent(name: String, desc: String, success: Boolean, status: String, duration: Long) =
        record(name, desc, success, status, duration)
}

typealias TraceUtil = TrackUtil
typealias DrnTrack = TrackUtil
