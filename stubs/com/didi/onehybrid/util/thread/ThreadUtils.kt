// Small working replacement for the web container kit's thread helper (outside kit, not served):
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
