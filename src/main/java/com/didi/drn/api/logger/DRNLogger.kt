package com.didi.drn.api.logger

/**
 * Universal logger
 */
interface DRNLogger {
    /**
     * Receives a finished message string; implementations decide where and whether it is written.
     */
    fun log(msg: String)
}
