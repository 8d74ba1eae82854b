// The web container kit's thread helper:
// runs work later on the main thread.
package com.didi.onehybrid.util.thread

import android.os.Handler
import android.os.Looper

object ThreadUtils {

    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) {
        main.post(runnable)
    }
}
