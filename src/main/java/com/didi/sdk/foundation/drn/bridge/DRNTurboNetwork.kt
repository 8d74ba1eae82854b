package com.didi.sdk.foundation.drn.bridge

import com.didi.sdk.foundation.drn.utils.makeRespMap
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.WritableMap

/**
 * The DRN network bridge's answer to a page: its callback gets the turbo modules' result map (code,
 * errMessage and data).
 */
object DRNTurboNetwork {

    @JvmStatic
    fun sendResult(code: Int, errMessage: String, callback: Callback?, data: WritableMap?) {
        callback?.invoke(makeRespMap(code, errMessage, data))
    }
}
