package com.didi.drn.event

import com.didi.drn.bridge.JsCallback
import com.didi.drn.localevent.LocalEventModule

/**
 * Runs a local event that JS asked for. A function that answers at once (or a failed lookup) is
 * answered here; one that answers later does so through the callback.
 */
object LocalEventManager {
    fun dispatch(params: String, callback: JsCallback) {
        val result = LocalEventModule.invokeLocalEvent(params, callback)
        if (result.length() > 0) {
            callback.onResult(result)
        }
    }
}
