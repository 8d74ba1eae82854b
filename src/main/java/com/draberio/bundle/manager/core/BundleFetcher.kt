package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.model.DrnBundleMeta

/**
 * Gets a bundle for a page: from the local store, else from the bundle service.
 */
object BundleFetcher {
    fun getBundle(bundleName: String, version: String, needCheckUpdate: Boolean, callback: (DRNBundleResult) -> Unit) {
        BundleLoader.load(callback, bundleName, version, needCheckUpdate)
    }
}

/** The bundles that are local, as the batch query lists them. */
object BundleListProvider {
    fun localBundles(): List<DrnBundleMeta> = LocalBundleManager.getLocalBundleMetaList().toList()
}

/** Asks the bundle service about every local bundle. */
class BundleUpdater {
    suspend fun update() {
        BatchFetchCoroutine()
    }
}

/** Starts the batch polling, when it is switched on. */
object BundleTimer {
    fun start() {
        PollingStartAction()
    }
}
