package com.didi.drn.download.pkg.utils

import android.util.Log
import com.didi.drn.download.pkg.TAG

/**
 * The bundle download's log, to Android's log; the download files also call it DownloadLog and
 * Logger, and reach it as logger.
 */
object DownloadLogger {
    val logger: DownloadLogger
        get() = this

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) = info(msg)

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(msg: String) = error(msg)

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}

typealias DownloadLog = DownloadLogger
typealias Logger = DownloadLogger
