package com.didi.sdk.foundation.storage.log

import com.didi.sdk.foundation.storage.util.LogHelper

/** The stores' log: the app's logger, or the system log when asked for. */
object StorageLogger {

    @JvmStatic
    val logger: StorageLogger get() = this

    fun log(tag: String, msg: String, systemLog: Boolean) {
        LogHelper.d(tag, msg, systemLog)
    }

    @JvmStatic
    fun error(tag: String, msg: String, e: Throwable?, systemLog: Boolean) {
        LogHelper.e(tag, msg, e, systemLog)
    }
}
