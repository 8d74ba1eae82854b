/*
 * Routes log calls either to Android logcat or, through LoggerFactory, to named log files.
 * initLoggerConfig stores the config and sets up LoggerFactory. The plain level methods print to
 * logcat only while no config is set or the config is in debug mode. The *Main and channel methods
 * (push, loc, net, record, test) format the message and queue a disk-IO task that writes it
 * through the logger for that tag and file name. Login messages are held in memory until the
 * config has a non-empty login key, and clearExpired deletes old files and renames large ones in
 * the log directory.
 */
package com.didi.sdk.foundation.logger

import android.text.TextUtils
import android.util.Log
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.LoggerServiceProvider
import com.didi.sdk.logging.Level
import com.didi.sdk.logging.LoggerConfig
import com.didi.sdk.logging.LoggerFactory
import com.didi.sdk.logging.util.LogListener
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.io.File

@ServiceProvider(LoggerServiceProvider::class)
class SlaveLogger : LoggerI, LoggerServiceProvider {

    /**
     * Null until initLoggerConfig runs. While it is null, the logcat methods print every message,
     * concatMsg drops throwables, login buffers every message, and clearExpired does nothing.
     */
    private var config: LogConfig? = null
    /**
     * Holds login messages that are already formatted, in arrival order, until a login key
     * appears.
     */
    private val tempLoginLog: MutableList<String> = ArrayList()

    companion object {

        // Level codes passed to performLog2sd. Verbose has no file level of its own and is written
        // as debug.
        private const val logLevelVerbose: Int = 0
        private const val logLevelDebug: Int = 1
        private const val logLevelInfo: Int = 2
        private const val logLevelWarning: Int = 3
        private const val logLevelError: Int = 4
    }

    /**
     * Fixes the file level at DEBUG and always enables file output and upload, while console
     * output follows isDebug. The two listeners read loginKey and userId from logConfig when they
     * are invoked, not at init time.
     */
    override fun initLoggerConfig(logConfig: LogConfig) {
        this.config = logConfig
        LoggerFactory.init(logConfig.context.applicationContext,
            LoggerConfig.Builder()
                .debug(logConfig.isDebug)
                .logLevel(Level.DEBUG)
                .appId(logConfig.appId)
                .appVersion(logConfig.appVersion)
                .channel(logConfig.channel)
                .fileLogEnabled(true)
                .uploadEnabled(true)
                .consoleLogEnabled(logConfig.isDebug)
                .logDir(logConfig.logDir)
                .userId(logConfig.userId)
                .loginKeyListener(LogListener { logConfig.loginKey })
                .userIdListener(LogListener { logConfig.userId })
                .build())
    }

    override fun verbose(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
        // Reads config into a local, so the null check and the isDebug check see the same value. A
        // null tag is logged as "default".
        val logConfig = config
        if (logConfig == null || logConfig.isDebug) {
            Log.v(tag ?: "default", msg, throwable)
        }
    }

    override fun debug(tag: String?, msg: String?, throwable: Throwable?) {
        val logConfig = config
        if (logConfig == null || logConfig.isDebug) {
            Log.d(tag ?: "default", msg, throwable)
        }
    }

    override fun info(tag: String?, msg: String?, throwable: Throwable?) {
        val logConfig = config
        if (logConfig == null || logConfig.isDebug) {
            Log.i(tag ?: "default", msg, throwable)
        }
    }

    override fun warning(tag: String?, msg: String?, throwable: Throwable?) {
        val logConfig = config
        if (logConfig == null || logConfig.isDebug) {
            Log.w(tag ?: "default", msg, throwable)
        }
    }

    override fun error(tag: String?, msg: String?, throwable: Throwable?) {
        val logConfig = config
        if (logConfig == null || logConfig.isDebug) {
            Log.e(tag ?: "default", msg, throwable)
        }
    }

    /**
     * Goes to the "default_main" file. The verbose code is written as debug by performLog2sd.
     */
    override fun verboseMain(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("default_main", tag ?: "default", msg, throwable, logLevelVerbose)
    }

    override fun debugMain(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("default_main", tag ?: "default", msg, throwable, logLevelDebug)
    }

    override fun infoMain(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("default_main", tag ?: "default", msg, throwable, logLevelInfo)
    }

    override fun warningMain(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("default_main", tag ?: "default", msg, throwable, logLevelWarning)
    }

    override fun errorMain(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("default_main", tag ?: "default", msg, throwable, logLevelError)
    }

    /**
     * Uses the default info level of log2sd.
     */
    override fun log(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("default_main", tag ?: "default", msg, throwable)
    }

    override fun push(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("push", tag ?: "default", msg, throwable)
    }

    override fun logLoc(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("loc", tag ?: "default", msg, throwable)
    }

    override fun login(tag: String?, msg: String?, throwable: Throwable?) {
        // login logs are held back until a login key is known
        if (TextUtils.isEmpty(config?.loginKey)) {
            // The throwable is formatted now, with whatever formatter the config has at this
            // moment. With no config, the message is stored without an error suffix.
            tempLoginLog.add(concatMsg(msg, throwable))
        } else {
            // Once a key exists, buffered entries are queued under this call's tag before the
            // current message, and the buffer is emptied so they are not written twice.
            if (tempLoginLog.isNotEmpty()) {
                tempLoginLog.iterator().forEach {
                    log2sd("login", tag ?: "default", it)
                }
                tempLoginLog.clear()
            }
            log2sd("login", tag ?: "default", msg, throwable)
        }
    }

    override fun net(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("net", tag ?: "default", msg, throwable)
    }

    override fun logRecord(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("record", tag ?: "default", msg, throwable)
    }

    override fun logRecordService(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("record_service", tag ?: "default", msg, throwable)
    }

    override fun logTest(tag: String?, msg: String?, throwable: Throwable?) {
        log2sd("test", tag ?: "default", msg, throwable)
    }

    override fun clearExpired() {
        // With no config there is no directory or expiry time to work with.
        val logConfig = config ?: return
        val logDir: File? = logConfig.logDir
        val expireTime: Long = logConfig.expireTime
        if (logDir == null || !logDir.exists()) {
            return
        }

        // If the path is a plain file, it is deleted. listFiles then returns null, so the method
        // returns below.
        if (logDir.isFile) {
            logDir.delete()
        }

        val subFiles = logDir.listFiles()
        if (subFiles.isNullOrEmpty()) {
            return
        }

        subFiles.forEach {
            if (!it.isDirectory) {
                // Age and expireTime are both in milliseconds. For example, with expireTime
                // 604800000 (seven days), a file last modified eight days ago is deleted.
                if (System.currentTimeMillis() - it.lastModified() > expireTime) {
                    it.delete()
                }

                // A file deleted just above reports length 0, so it is never renamed.
                val path = it.absolutePath
                // Integer division means the file must reach 10241 KB. A file of exactly 10485760
                // bytes gives 10240 and is not renamed.
                if (it.length() / 1024 > 10 * 1024) {
                    // Files already ending in "-1.txt" are skipped. So a.txt becomes a.txt-1.txt,
                    // replacing any earlier a.txt-1.txt.
                    if (!path.endsWith("-1.txt")) {
                        val pathRename = "$path-1.txt"
                        val fRenameFile = File(pathRename)
                        if (fRenameFile.exists() && fRenameFile.isFile) {
                            fRenameFile.delete()
                        }
                        if (it.exists()) {
                            it.renameTo(fRenameFile)
                        }
                    }
                }
            }
        }
    }

    /**
     * concatMsg runs inside the queued task, so the throwable formatter used is the one in config
     * when the task runs.
     */
    private fun log2sd(
        fileName: String,
        tag: String,
        msg: String?,
        throwable: Throwable?,
        logLevel: Int = logLevelInfo
    ) {
        Schedulers.submitOnDiskIO {
            performLog2sd(fileName, tag, concatMsg(msg, throwable), logLevel)
        }
    }

    /**
     * Takes a message that is already formatted, as used when login flushes its buffer.
     */
    private fun log2sd(
        fileName: String,
        tag: String,
        msg: String,
        logLevel: Int = logLevelInfo
    ) {
        Schedulers.submitOnDiskIO {
            performLog2sd(fileName, tag, msg, logLevel)
        }
    }

    // a formatted throwable follows the message after an '@'
    private fun concatMsg(message: String?, t: Throwable?): String {
        // The formatter is called only for a non-null throwable. Example: msg "fail" with a
        // throwable formatted as "IOException" gives "fail@IOException".
        val error =
            if (t == null) null else config?.throwableFormatter?.invoke(t)
        // When a throwable formats to a non-null string, it is appended as "@error". A null
        // message with no throwable is written as an empty string.
        return (message ?: "") + (error?.let { "@$it" } ?: "")
    }

    /**
     * Looks up the logger by tag and file name on each write. Verbose, debug and any unknown code
     * are written with debug, while info, warning and error use matching calls.
     */
    private fun performLog2sd(fileName: String, tag: String, log: String, logLevel: Int = logLevelInfo) {
        when (logLevel) {
            logLevelVerbose -> {
                LoggerFactory.getLogger(
                    tag,
                    fileName
                ).debug(log)
            }
            logLevelDebug -> {
                LoggerFactory.getLogger(
                    tag,
                    fileName
                ).debug(log)
            }
            logLevelInfo -> {
                LoggerFactory.getLogger(
                    tag,
                    fileName
                ).info(log)
            }
            logLevelWarning -> {
                LoggerFactory.getLogger(
                    tag,
                    fileName
                ).warn(log)
            }
            logLevelError -> {
                LoggerFactory.getLogger(
                    tag,
                    fileName
                ).error(log)
            }
            else -> {
                LoggerFactory.getLogger(
                    tag,
                    fileName
                ).debug(log)
            }
        }
    }
}
