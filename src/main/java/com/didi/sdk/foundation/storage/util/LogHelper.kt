/*
 * Sends debug and error messages either to the SDK logger or to Android's system log, and only the
 * system log is gated by the storage config.
 */
package com.didi.sdk.foundation.storage.util

import android.util.Log
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.storage.core.config.StorageConfig

object LogHelper {
    // systemLog writes to android.util.Log, only while the storage config allows it
    fun d(tag: String, msg: String, systemLog: Boolean) {
        if (!systemLog) {
            // Non-system messages skip the config check, and the tag is joined into the message
            // text.
            Logger.instance().d("$tag $msg")
        } else if (StorageConfig.getInstance().isLogEnabled()) {
            Log.d(tag, msg)
        }
    }

    /**
     * Uses the same routing as d, and passes the throwable to whichever sink is chosen.
     */
    fun e(tag: String, msg: String, e: Throwable?, systemLog: Boolean) {
        if (!systemLog) {
            Logger.instance().e(tag, msg, e)
        } else if (StorageConfig.getInstance().isLogEnabled()) {
            Log.e(tag, msg, e)
        }
    }
}
