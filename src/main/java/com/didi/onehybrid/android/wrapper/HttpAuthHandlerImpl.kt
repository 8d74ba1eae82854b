/*
 * Adapts the platform HTTP auth handler to IHttpAuthHandler, forwarding every call to the wrapped
 * handler, or doing nothing when it is null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.HttpAuthHandler
import com.didi.onehybrid.api.wrapper.IHttpAuthHandler

class HttpAuthHandlerImpl(val origin: HttpAuthHandler?) : IHttpAuthHandler {
    /**
     * Falls back to false without a handler.
     */
    override fun useHttpAuthUsernamePassword(): Boolean {
        return origin?.useHttpAuthUsernamePassword() ?: false
    }

    override fun cancel() {
        origin?.cancel()
    }

    override fun proceed(username: String?, password: String?) {
        origin?.proceed(username, password)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
