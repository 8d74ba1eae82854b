package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig

/**
 * The app's logger: console levels, the main log file's levels, the files of each concern, and
 * the clean-up of old files.
 */
interface LoggerI {
    fun initLoggerConfig(logConfig: LogConfig)
    fun verbose(tag: String?, msg: String?, throwable: Throwable?)
    fun debug(tag: String?, msg: String?, throwable: Throwable?)
    fun info(tag: String?, msg: String?, throwable: Throwable?)
    fun warning(tag: String?, msg: String?, throwable: Throwable?)
    fun error(tag: String?, msg: String?, throwable: Throwable?)
    fun verboseMain(tag: String?, msg: String?, throwable: Throwable?)
    fun debugMain(tag: String?, msg: String?, throwable: Throwable?)
    fun infoMain(tag: String?, msg: String?, throwable: Throwable?)
    fun warningMain(tag: String?, msg: String?, throwable: Throwable?)
    fun errorMain(tag: String?, msg: String?, throwable: Throwable?)
    fun log(tag: String?, msg: String?, throwable: Throwable?)
    fun push(tag: String?, msg: String?, throwable: Throwable?)
    fun logLoc(tag: String?, msg: String?, throwable: Throwable?)
    fun login(tag: String?, msg: String?, throwable: Throwable?)
    fun net(tag: String?, msg: String?, throwable: Throwable?)
    fun logRecord(tag: String?, msg: String?, throwable: Throwable?)
    fun logRecordService(tag: String?, msg: String?, throwable: Throwable?)
    fun logTest(tag: String?, msg: String?, throwable: Throwable?)
    fun clearExpired()
}
