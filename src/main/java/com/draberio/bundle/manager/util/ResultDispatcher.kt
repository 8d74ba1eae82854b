package com.draberio.bundle.manager.util

import com.draberio.bundle.manager.model.DRNBundleResult

/**
 * Hands a bundle result, built by the given block, to its callback.
 */
object ResultDispatcher {
    fun dispatch(callback: (DRNBundleResult) -> Unit, block: DRNBundleResult.() -> Unit) {
        callback(DRNBundleResult().apply(block))
    }
}
