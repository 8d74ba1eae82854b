/*
 * Holds two global listener lists and passes app events (active, background) and container events
 * (appear, disappear) to them in the order the listeners were added. Registering only appends to a
 * list, so a listener added twice is called twice for each event.
 */
package com.didi.drn.lifecycle

import java.util.ArrayList

object DRNState {
    private val sDRNAppStateListener: MutableList<DRNAppStateListener> = ArrayList()
    private val sDRNContainerStateListeners: MutableList<DRNContainerStateListener> = ArrayList()

    interface DRNAppStateListener {
        fun onActive()

        fun onBackground()
    }

    interface DRNContainerStateListener {
        fun onAppear()
        fun onDisAppear()
    }

    fun addAppObserver(listener: DRNAppStateListener) {
        sDRNAppStateListener.add(listener)
    }

    fun addDRNContainerObserver(listener: DRNContainerStateListener) {
        sDRNContainerStateListeners.add(listener)
    }

    fun onActive() {
        // The try wraps the whole loop, so an exception from one listener means the listeners
        // after it are not called for this event. The exception is printed and not rethrown, and
        // the same pattern repeats in the three methods below.
        try {
            for (listener in sDRNAppStateListener) {
                listener.onActive()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onBackground() {
        try {
            for (listener in sDRNAppStateListener) {
                listener.onBackground()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onAppear() {
        try {
            for (listener in sDRNContainerStateListeners) {
                listener.onAppear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onDisAppear() {
        try {
            for (listener in sDRNContainerStateListeners) {
                listener.onDisAppear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
