package com.didi.drn.exception.interceptor

import com.didi.drn.api.core.DRNContainer
import org.json.JSONObject

/**
 * One exception on its way through the interceptors: the error, the container it happened in and
 * the report's extra data (isFatal, name, ...), which json also names.
 */
class ExceptionRequest(
    val exception: Throwable,
    val container: DRNContainer?,
    val params: JSONObject?
) {
    val json: JSONObject?
        get() = params
}
