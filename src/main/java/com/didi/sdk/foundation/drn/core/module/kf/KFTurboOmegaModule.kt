/*
 * Bridges React Native event tracking to the shared EventTracker through two synchronous calls:
 * one records an event with optional parameters, and the other returns the tracker's id. Both
 * answer with a DrnResult map, where code 0 means success and -1003 means a missing event name or
 * a thrown exception.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboOmegaSpec
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.drn.utils.DrnResult
import com.didi.sdk.foundation.drn.utils.ReadableMapUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap

class KFTurboOmegaModule(reactContext: ReactApplicationContext?) :
    NativeTurboOmegaSpec(reactContext) {
    override fun trackEventSync(map: ReadableMap?): WritableMap {
        Logger.getInstance().info("KFTurboOmegaModule trackEventSync() $map")
        // runCatching is inline, so the returns inside it leave trackEventSync directly. Any
        // exception from reading the map or tracking is turned by onFailure into a -1003 result
        // carrying its message.
        runCatching {
            val eventId = map?.getString("event")
            val params = map?.getMap("params")?.let { ReadableMapUtils.toHashMap(it) }
            if (!eventId.isNullOrEmpty()) {
                EventTracker.getInstance().trackEvent(eventId, params)
            } else {
                return DrnResult.create(-1003, "eventId NullOrEmpty")
            }
            return DrnResult.create(0, "trackEvent success")
        }.onFailure {
            return DrnResult.create(-1003, "trackEvent ex ${it.message}")
        }
        return DrnResult.create(0, "")
    }

    override fun getOmegaIdSync(map: ReadableMap?): WritableMap {
        Logger.getInstance().info("KFTurboOmegaModule getOmegaIdSync() $map")
        return DrnResult.create(0,"", Arguments.createMap().apply {
            putString("omgId",EventTracker.getInstance().getOmegaId())
        })
    }
}
