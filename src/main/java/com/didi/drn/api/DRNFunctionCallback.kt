package com.didi.drn.api

import org.json.JSONObject

/**
 * Answer of a DRNFunction back to JS.
 */
fun interface DRNFunctionCallback {
    fun onResult(result: JSONObject?)
}
