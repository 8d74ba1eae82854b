/*
 * Supplies, on each call, a new Handler bound to the main looper.
 */
package com.didi.sdk.walknavigationline

import android.os.Handler
import android.os.Looper

internal object MainHandler : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
