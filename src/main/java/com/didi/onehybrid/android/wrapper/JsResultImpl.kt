/*
 * Adapts the platform JsResult to IJsResult, forwarding confirm and cancel to the wrapped result
 * and skipping them when it is null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.JsResult
import com.didi.onehybrid.api.wrapper.IJsResult

class JsResultImpl(val origin: JsResult?) : IJsResult {
    override fun confirm() {
        origin?.confirm()
    }

    override fun cancel() {
        origin?.cancel()
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
