/*
 * Supplies a Handler on the main looper, so posted work runs on the main thread.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : Function0<Handler> {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
