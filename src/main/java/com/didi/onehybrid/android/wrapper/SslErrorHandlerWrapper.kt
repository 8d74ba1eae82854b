/*
 * Forwards proceed or cancel after an SSL error to the wrapped platform handler; both do nothing
 * when none is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.SslErrorHandler
import com.didi.onehybrid.api.wrapper.ISslErrorHandler

class SslErrorHandlerWrapper(val origin: SslErrorHandler?) : ISslErrorHandler {
    override fun proceed() {
        origin?.proceed()
    }

    override fun cancel() {
        origin?.cancel()
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
