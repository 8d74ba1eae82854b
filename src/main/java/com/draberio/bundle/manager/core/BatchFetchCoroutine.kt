/*
 * Sends local bundles to the batch endpoint in groups of five, one group after another, and passes
 * each returned list to BatchProcessor.downloadBundle.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.util.Logger
import com.draberio.bundle.manager.repo.BundleRepository

// 每5个bundle一批请求批量接口，请求失败即停止
internal suspend fun BatchFetchCoroutine() {
    val batches = BundleListProvider.localBundles().chunked(5)

    for (batch in batches) {
        val response = BundleRepository().fetchBatch(batch)
        Logger.d("batch 接口response = $response")
        // A null response or nonzero code ends the whole run, so with 12 bundles (groups of 5, 5
        // and 2) a failure on the first group skips the other two.
        if (response == null || response.code() != 0) {
            return
        }
        response.data()?.list()?.let { BatchProcessor.downloadBundle(it) }
    }
    return
}
