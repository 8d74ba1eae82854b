package com.didi.drn.download.pkg.utils

import android.content.Context
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The names the download chains give the file helpers.
 */
object FileUtils {
    fun getDRNBundlesPath(context: Context): String =
        com.didi.drn.download.pkg.utils.getDRNBundlesPath(context)
}

/** Logs what a download coroutine throws, so that it ends without taking the app down. */
class DownloadExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DownloadLogger.error("--> throwable = $exception")
    }
}

internal fun getFileSuffix(url: String): String = getFileExtensionFromUrl(url)

internal fun removePath(path: String) = deleteFile(path)

internal fun uniqueId(): Int = incrementCounter()

internal suspend fun unzip(zipFilePath: String, destinationDirectory: String): Boolean =
    unzipFile(zipFilePath, destinationDirectory)

/** Whether the file at filePath has the given MD5. */
internal suspend fun checkMd5(filePath: String, md5: String, dir: String): Boolean {
    val file = File(filePath)
    return checkFileMD5(file.parent ?: dir, file.name, md5)
}

/** The time a download took, to the download log (the tracking kit reports it where it is in). */
internal fun reportDownload(success: Boolean, startTime: Long) {
    DownloadLogger.info("download success = $success, duration = ${android.os.SystemClock.uptimeMillis() - startTime} ms")
}

internal fun getBaseUrl(url: String): String = url.baseUrl()

internal fun getUrlPath(url: String): String = url.path()

/** The context bundle work runs in: its failures are logged. */
fun downloadContext(): kotlin.coroutines.CoroutineContext = DownloadExceptionHandler()
