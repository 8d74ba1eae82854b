/*
 * Dispatches string-encoded calls to handlers registered per root view: callers register a map of
 * event name to DRNFunction under a root view tag, then invokeLocalEvent parses the JSON params,
 * looks up the tag and then the event name, and invokes that handler with eventParam and the
 * callback. Registration must come before invocation. Lookup failures return a JSONObject with
 * errCode -1 and an errMsg; malformed JSON throws JSONException.
 */
package com.didi.drn.localevent

import com.didi.drn.api.DRNFunction
import com.didi.drn.api.DRNFunctionCallback
import com.didi.drn.util.Logger
import org.json.JSONException
import org.json.JSONObject

object LocalEventModule {

    private const val TAG = "LocalEvent"

    // Local event functions, keyed by root view tag and then by event name
    private val sLocalEventMap = mutableMapOf<Int, Map<String, DRNFunction>>()

    fun registerLocalEvent(rootViewTag: Int, functionMap: Map<String, DRNFunction>) {
        // A second registration for the same tag replaces the whole map; event names are not
        // merged.
        sLocalEventMap[rootViewTag] = functionMap
    }

    fun unRegisterLocalEvent(rootViewTag: Int) {
        sLocalEventMap.remove(rootViewTag)
    }

    @Throws(JSONException::class)
    fun invokeLocalEvent(params: String, callback: DRNFunctionCallback): JSONObject {
        Logger.log(
            TAG,
            "invokeLocalEvent() called with: param = $params"
        )
        val paramObj = JSONObject(params)
        // -1 marks a missing tag, so a tag of -1 is rejected as illegal.
        val rootViewTag = paramObj.optInt("rootViewTag", -1)
        val localEvent = paramObj.optString("localEvent", "")
        // Null when absent or not an object; the handler then receives null.
        val eventParam = paramObj.optJSONObject("eventParam")
        var result = JSONObject()
        return if (rootViewTag != -1 && localEvent.isNotEmpty()) {
            val functionMap = sLocalEventMap[rootViewTag]
            if (functionMap != null) {
                val function = functionMap[localEvent]
                if (function != null) {
                    // A null handler result yields the empty result object, with no errCode.
                    function.invoke(eventParam, callback)?: result
                } else {
                    Logger.log(TAG, "invokeLocalEvent can not find localEvent")
                    result.put("errCode", -1)
                    result.put("errMsg", "can not find localEvent")
                    result
                }
            } else {
                Logger.log(TAG, "invokeLocalEvent can not find rootViewTag")
                result.put("errCode", -1)
                result.put("errMsg", "can not find rootViewTag")
                result
            }
        } else {
            result.put("errCode", -1)
            result.put("errMsg", "rootViewTag or localEvent is illegal")
            result
        }
    }
}
