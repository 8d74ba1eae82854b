package com.didi.drn.offline

import com.draberio.bundle.manager.model.DRNBundleResult
import java.util.concurrent.ConcurrentHashMap

/**
 * The bundle manager holds a request's callback only weakly: this keeps one until it is answered, so
 * that a caller that keeps no reference of its own still hears the result.
 */
class HeldBundleCallback(private val callback: (DRNBundleResult) -> Unit) : (DRNBundleResult) -> Unit {
    init {
        waiting.add(this)
    }

    override fun invoke(result: DRNBundleResult) {
        waiting.remove(this)
        callback(result)
    }

    private companion object {
        val waiting: MutableSet<HeldBundleCallback> = ConcurrentHashMap.newKeySet()
    }
}
