package com.didi.sdk.foundation.drn.net

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a JSON answer body into the bridge's maps for a DRN page: objects, arrays, strings, numbers,
 * booleans and nulls; a body that is no JSON object throws.
 */
object JsonParser {

    @JvmStatic
    fun parse(json: String): JSONObject = JSONObject(json)

    @JvmStatic
    fun toReadableMap(json: JSONObject): WritableMap {
        val map = Arguments.createMap()
        for (key in json.keys()) {
            when (val value = json.get(key)) {
                is JSONObject -> map.putMap(key, toReadableMap(value))
                is JSONArray -> map.putArray(key, toReadableArray(value))
                is Boolean -> map.putBoolean(key, value)
                is Int -> map.putInt(key, value)
                is Number -> map.putDouble(key, value.toDouble())
                JSONObject.NULL -> map.putNull(key)
                else -> map.putString(key, value.toString())
            }
        }
        return map
    }

    private fun toReadableArray(json: JSONArray): WritableArray {
        val array = Arguments.createArray()
        for (i in 0 until json.length()) {
            when (val value = json.get(i)) {
                is JSONObject -> array.pushMap(toReadableMap(value))
                is JSONArray -> array.pushArray(toReadableArray(value))
                is Boolean -> array.pushBoolean(value)
                is Int -> array.pushInt(value)
                is Number -> array.pushDouble(value.toDouble())
                JSONObject.NULL -> array.pushNull()
                else -> array.pushString(value.toString())
            }
        }
        return array
    }
}
