package com.didi.sdk.foundation.drn.utils

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap

/**
 * The answers of the turbo modules: a map of code, errMessage and, when given, data.
 */
object DrnResult {

    @JvmStatic
    @JvmOverloads
    fun result(code: Int, errMessage: String, data: WritableMap? = null): WritableMap =
        makeRespMap(code, errMessage, data)

    @JvmStatic
    @JvmOverloads
    fun create(code: Int, errMessage: String, data: WritableMap? = null): WritableMap =
        makeRespMap(code, errMessage, data)

    @JvmStatic
    @JvmOverloads
    fun createResult(code: Int, errMessage: String, data: WritableMap? = null): WritableMap =
        makeRespMap(code, errMessage, data)

    /** Settles the promise with the failure's code and message. */
    @JvmStatic
    fun reject(code: Int, errMessage: String, promise: Promise?) {
        resolveAsync(code, errMessage, promise)
    }
}
