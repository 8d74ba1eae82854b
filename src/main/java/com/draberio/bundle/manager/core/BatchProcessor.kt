/*
 * Runs a batch fetch of bundles on a repeating timer when the app comes back to the foreground,
 * and downloads the bundles listed in a batch result. backToForeground ignores its first call,
 * then starts a fixed-rate Timer either at once or after one polling interval, depending on how
 * long ago the last fetch started. Each tick records the fetch time and launches
 * BatchFetchCoroutine on the IO dispatcher. downloadBundle starts every download together, waits
 * for all of them, then refreshes the local bundle metadata. stopPolling cancels the timer.
 */
package com.draberio.bundle.manager.core

import android.os.SystemClock
import com.didi.drn.download.pkg.DownloadClient
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.utils.downloadContext
import com.draberio.bundle.manager.DownloadConfig
import com.draberio.bundle.manager.model.BatchBundleDetail
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.util.BundleLogger
import com.draberio.bundle.manager.util.foregroundThreshold
import com.draberio.bundle.manager.util.pollingInterval
import com.draberio.bundle.manager.util.toDownloadRequest
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object BatchProcessor {

    /**
     * The first foreground call is treated as app launch, so it starts no polling.
     */
    private var isFirstToForeground = true
    /**
     * Uptime in ms when the last fetch started. While it is still 0, the elapsed time checked
     * below equals the full uptime.
     */
    private var lastBatchFetchTime: Long = 0L
    private var timer: Timer? = null

    /**
     * 后台切前台
     */
    fun backToForeground() {
        if (isFirstToForeground) {
            isFirstToForeground = false
            BundleLogger.d("首次启动应用前台，不处理")
            return
        }
        // Example: with a threshold of 60000 ms and a last fetch 30000 ms ago, this is false, so
        // the first fetch waits one polling interval.
        val backToFront =
            SystemClock.uptimeMillis() - lastBatchFetchTime > foregroundThreshold()
        if (backToFront) {
            BundleLogger.d("后台切前台，批量请求开始执行")
            // 前台进行请求
            startPollingBatchFetch()
        } else {
            BundleLogger.d("后台切前台，批量请求距上次请求时间小于间隔时间")
            // 前台进行轮询
            val pollingInterval = pollingInterval()
            BundleLogger.d("后台切前台，批量请求 ${pollingInterval} ms 后开始轮询")
            startPollingBatchFetch(pollingInterval)
        }
    }

    /**
     * 开启定时器
     */
    fun startPollingBatchFetch(delay: Long = 0) {
        polling(delay) { fetchBatchBundles() }
    }

    /**
     * 关闭定时器
     */
    fun stopPolling() {
        if (timer != null) {
            BundleLogger.i("batch bundle stop polling..")
            timer?.cancel()
            timer = null
        }
    }

    /**
     * 开始定时任务
     */
    private fun polling(
        delay: Long,
        action: () -> Unit
    ) {
        val pollingInterval: Long = pollingInterval()
        timer = Timer()
        val xxTimer = timer
        // The first run comes after delay ms, then one run every pollingInterval ms on the timer's
        // own thread.
        xxTimer?.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    action()
                }
            },
            delay,
            pollingInterval
        )
    }

    /**
     * 记录请求时间并异步批量拉取 bundle
     */
    private fun fetchBatchBundles() {
        // Set before the launch, so the gap checked in backToForeground counts from the start of a
        // fetch, not its end.
        lastBatchFetchTime = SystemClock.uptimeMillis()
        GlobalScope.launch(Dispatchers.IO + downloadContext()) {
            BatchFetchCoroutine()
        }
    }

    /**
     *  根据 bundle 列表, 进行批量下载 bundle, 完成后更新本地 bundle 版本列表
     */
    suspend fun downloadBundle(bundleList: List<BatchBundleDetail>) {
        val taskList: MutableList<Deferred<BundleDownloadResult>> = ArrayList()
        bundleList.forEach { batchBundleDetail ->
            val recommend = batchBundleDetail.recommend
            if (recommend != null) {
                // Each call returns a Deferred right away, so all downloads run at the same time.
                taskList.add(download(recommend))
            } else {
                BundleLogger.d("downloadBundle, recommend 是空")
            }

            val localList = batchBundleDetail.localBundleList
            if (localList != null && localList.isNotEmpty()) {
                localList.forEach { bundleInfo ->
                    taskList.add(download(bundleInfo))
                }
            } else {
                BundleLogger.d("downloadBundle, localBundleList 是空")
            }
        }
        // If any download fails, awaitAll throws and updateLocalMeta is not reached.
        taskList.awaitAll()

        LocalBundleManager.updateLocalMeta()
    }

    private fun download(bundleInfo: BundleInfo): Deferred<BundleDownloadResult> {
        val downloadRequest = bundleInfo.toDownloadRequest()
        return DownloadClient.download(DownloadConfig.environment.current(), downloadRequest)
    }

}
