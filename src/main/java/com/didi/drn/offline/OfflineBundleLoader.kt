package com.didi.drn.offline

import com.didi.drn.core.DRNInstanceConfig

/**
 * The instance's form of the offline bundle finder: one callback with the config to render and
 * whether the bundle was found. A page whose bundle is not found is rendered from its own urls:
 * its config goes back with the bundle manager off (a choice: no file says what a miss renders).
 */
object OfflineBundleLoader {
    interface OfflineLoadCallback {
        fun onLoadCompleted(realRnConfig: DRNInstanceConfig, bFind: Boolean)
    }

    @JvmStatic
    fun load(config: DRNInstanceConfig, callback: OfflineLoadCallback) {
        DRNOfflineBundleProcessor.findOfflineBundle(config, object : DRNOfflineBundleProcessor.LoadDRNOfflinePkgListener {
            override fun onSuccess(config: DRNInstanceConfig) {
                callback.onLoadCompleted(config, true)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                config.mUseNewBundleManager = false
                callback.onLoadCompleted(config, false)
            }
        })
    }
}
