package com.didi.drn.api

import org.json.JSONObject

/**
 * A native function that JS reaches through a local event; it answers at once (its return value)
 * or later through the callback.
 */
fun interface DRNFunction {
    fun invoke(args: JSONObject?, callback: DRNFunctionCallback?): JSONObject?
}
