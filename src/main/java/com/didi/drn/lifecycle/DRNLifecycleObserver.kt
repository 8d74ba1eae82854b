package com.didi.drn.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the process coming to the front or going to the back and tells the DRN app state
 * listeners.
 */
class DRNLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> DRNState.onActive()
            Lifecycle.Event.ON_STOP -> DRNState.onBackground()
            else -> {}
        }
    }
}
