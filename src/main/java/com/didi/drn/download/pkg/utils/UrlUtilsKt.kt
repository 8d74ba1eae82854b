/*
 * Shared download helpers: a coroutine handler that prints and logs uncaught failures, a
 * process-wide counter, a callback shorthand, and URL-parsing String extensions.
 */
package com.didi.drn.download.pkg.utils

import com.didi.drn.download.pkg.model.BundleDownloadResult
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 这里捕获了异常，并将其打印出来。
        exception.printStackTrace()
        DownloadLogger.log("--> throwable = $exception")
    }
}

internal val counter = AtomicInteger(0)

/**
 * Lets a callback run as callback.result { ... }, building and configuring a new
 * BundleDownloadResult inline.
 */
internal fun ((BundleDownloadResult?) -> Unit).result(result: BundleDownloadResult.() -> Unit) {
    this(BundleDownloadResult().apply(result))
}

// 解释：增加计数
internal fun incrementCounter(): Int {
    return counter.incrementAndGet() // 返回增加后的计数
}

internal fun String.baseUrl(): String {
    val url = URL(this)
    return "${url.protocol}://${url.authority}"
}

internal fun String.path(): String {
    val url = URL(this)
    return url.path
}

@Throws(MalformedURLException::class)
internal fun String.getFileNameFromUrl(): String {
    val url = URL(this)
    val path = url.path
    return path.substring(path.lastIndexOf('/') + 1)
}
