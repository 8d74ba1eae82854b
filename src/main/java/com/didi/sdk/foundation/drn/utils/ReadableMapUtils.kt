package com.didi.sdk.foundation.drn.utils

import com.didi.sdk.foundation.drn.util.getIntOrNull
import com.didi.sdk.foundation.drn.util.getMapOrNull
import com.didi.sdk.foundation.drn.util.getStringOrNull
import com.didi.sdk.foundation.drn.util.toMap
import com.facebook.react.bridge.ReadableMap

/**
 * The map readers of DrnBridgeUtils for callers that name them as static helpers.
 */
object ReadableMapUtils {

    @JvmStatic
    fun getStringOrNull(map: ReadableMap?, key: String): String? = map.getStringOrNull(key)

    @JvmStatic
    fun getMapOrNull(map: ReadableMap?, key: String): ReadableMap? = map.getMapOrNull(key)

    @JvmStatic
    fun getIntOrNull(map: ReadableMap?, key: String): Int? = map.getIntOrNull(key)

    @JvmStatic
    fun toMap(map: ReadableMap?): HashMap<String, Any?> = map.toMap()

    @JvmStatic
    fun toHashMap(map: ReadableMap?): HashMap<String, Any?> = map.toMap()
}
