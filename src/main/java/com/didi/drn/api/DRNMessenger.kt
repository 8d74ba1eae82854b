package com.didi.drn.api

import org.json.JSONObject

/**
 * Messages between a container and its JS: local events JS may call, and JS functions to call.
 */
interface DRNMessenger {
    fun addLocalEvent(event: String?, function: DRNFunction?)

    fun callJSFunction(eventName: String?, args: JSONObject?)
}
