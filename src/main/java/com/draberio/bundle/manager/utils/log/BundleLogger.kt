package com.draberio.bundle.manager.utils.log

import android.util.Log
import com.draberio.bundle.manager.core.TAG

/**
 * The bundle manager's log, to Android's log; its files also call it util.BundleLogger and
 * util.Logger.
 */
object BundleLogger {
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun d(msg: String) = log(msg)

    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
