/*
 * Acts as the callback run on each polling tick: it starts the batch fetch when batch polling is
 * enabled in BundleManagerConfig, and otherwise only logs.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.util.BundleManagerConfig
import com.draberio.bundle.manager.util.Logger

// 每次轮询时执行的动作
internal object PollingStartAction: () -> Unit{
    override fun invoke() {
        if (BundleManagerConfig.isBatchPollingEnabled()) { // 如果启用批量轮询
            Logger.d("BundleManager的批量接口开始请求。。")
            BatchProcessor.startPollingBatchFetch()
        }else{
            Logger.d("BundleManager的批量轮询关闭。。")
        }
    }
}
