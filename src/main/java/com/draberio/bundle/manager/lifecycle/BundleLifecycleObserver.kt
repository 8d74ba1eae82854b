package com.draberio.bundle.manager.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.draberio.bundle.manager.core.BatchProcessor

/**
 * Polls the bundle service while the app is in the foreground: a return polls again (at once when
 * it was away long enough), going to the background stops the polling.
 */
class BundleLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> BatchProcessor.backToForeground()
            Lifecycle.Event.ON_STOP -> BatchProcessor.stopPolling()
            else -> Unit
        }
    }
}
