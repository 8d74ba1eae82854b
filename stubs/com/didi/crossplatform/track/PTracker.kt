/*
 * Small working replacement for the cross-platform tracking kit (not served by any registry): a
 * tracker for one identity, handing each engine step on to the analytics kit as an event.
 */
package com.didi.crossplatform.track

import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackConfig
import com.didi.crossplatform.track.model.TrackModel
import com.didi.crossplatform.track.model.TrackParams
import com.didichuxing.omega.sdk.init.OmegaSDK

class PTracker private constructor(private val identity: Map<String, Any>) {

    constructor(config: TrackConfig) : this(config.parseMap())
    constructor(model: TrackModel) : this(model.parseMap())
    constructor(params: TrackParams) : this(params.parseMap())

    fun track(item: EngineItem) = track(item, emptyMap())

    /** Other names of track: a step added to a trace node, an event sent. */
    fun addChild(item: EngineItem) = track(item)

    fun send(item: EngineItem) = track(item)

    fun commonEngineStart(indicator: EngineItem.CommonIndicator, extends: Map<String, Any>) {
        track(indicator.item(true, "start"), extends)
    }

    fun commonEngineEnd(
        indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String, errorCode: Int,
        extends: Map<String, Any>
    ) {
        val attrs = HashMap(extends)
        if (!success) {
            attrs["o_error_msg"] = errorMsg
            attrs["o_error_code"] = errorCode
        }
        track(indicator.item(success, "end"), attrs)
    }

    private fun EngineItem.CommonIndicator.item(success: Boolean, status: String) = EngineItem().also {
        it.category = category
        it.name = title
        it.success = success
        it.status = status
    }

    private fun track(item: EngineItem, extends: Map<String, Any>) {
        val attrs = HashMap(identity)
        attrs.putAll(item.parseMap())
        attrs.putAll(extends)
        OmegaSDK.trackEvent(EVENT, attrs)
    }

    private companion object {
        const val EVENT = "tech_engine_th"
    }
}
