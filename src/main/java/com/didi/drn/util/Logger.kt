/*
 * Sends DRN log text to a replaceable DRNLogger, which starts as a no-op, so messages are dropped
 * until setLogger supplies one. Tagged calls add a prefix: tag "Net" with "ok" becomes "[ DRN ]
 * Net:-- ok".
 */
package com.didi.drn.util

import com.didi.drn.api.logger.DRNLogger

internal object Logger {
    var logger: DRNLogger = object : DRNLogger {
        override fun log(msg: String) {}
    }
        private set

    /**
     * Null is ignored, so logger is never null.
     */
    fun setLogger(logger: DRNLogger?) {
        if (logger != null) {
            this.logger = logger
        }
    }

    fun log(msg: String) {
        logger.log(msg)
    }

    fun log(tag: String, msg: String) {
        logger.log("[ DRN ] $tag:-- $msg")
    }

    fun loge(tag: String, msg: String) {
        logger.log("[ DRN ] $tag:-- $msg")
    }

    fun d(tag: String, msg: String) = log(tag, msg)

    fun d(msg: String) = log(msg)

    fun info(msg: String) = log(msg)

    fun debug(tag: String, msg: String) = log(tag, msg)

    fun i(tag: String, msg: String) = log(tag, msg)

    fun info(tag: String, msg: String) = log(tag, msg)

    fun e(tag: String, msg: String) = loge(tag, msg)
}
