package com.draberio.bundle.manager.util

import com.didi.drn.download.pkg.model.DownloadModel
import com.draberio.bundle.manager.model.BundleInfo

/**
 * The bundle manager's switches and intervals, read from its toggles (ApolloConfig).
 */
object BundleManagerConfig {
    fun isBatchPollingEnabled(): Boolean = isAllowBundleManagerInit()
}

/** How long the app must have been away before a return to the foreground fetches again. */
fun foregroundThreshold(): Long = getForeBackInterval()

fun pollingInterval(): Long = getPollingInterval()

fun BundleInfo.toDownloadRequest(): DownloadModel = transToDownloadModel()
