package com.didi.sdk.foundation.push

import com.google.gson.Gson

/**
 * The push servers' request form: the parameters go as one JSON text under "q", as the push
 * ticket request sends them.
 */
object PushJson {
    private val gson = Gson()

    @JvmStatic
    fun toRequestParams(params: Map<String, Any?>): Map<String, Any> = mapOf("q" to gson.toJson(params))
}
