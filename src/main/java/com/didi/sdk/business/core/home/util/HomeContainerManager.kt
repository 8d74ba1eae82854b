/*
 * Relays title bar height changes to registered listeners, acting as a listener itself and
 * remembering the last height so that listeners registered later receive it at once if it is
 * positive.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object HomeContainerManager : IHomeContainerListener {
    private var titleBarHeight = 0

    private val listeners = Collections.newSetFromMap(ConcurrentHashMap<IHomeContainerListener, Boolean>())

    fun registerHomeContainerListener(listener: IHomeContainerListener) {
        listeners.add(listener)
        if(titleBarHeight>0){
            listener.onTitleBarHeightChanged(titleBarHeight)
        }
    }

    fun unregisterHomeContainerListener(listener: IHomeContainerListener) {
        listeners.remove(listener)
    }

    override fun onTitleBarHeightChanged(height: Int) {
        titleBarHeight = height
        // Iterates a copy so listeners can unregister during the callback.
        val iterator = ArrayList(listeners)
        for (listener in iterator) {
            listener.onTitleBarHeightChanged(height)
        }
    }

}
