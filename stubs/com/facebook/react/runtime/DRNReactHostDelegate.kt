/*
 * Stand-in for the DRN kit's React host wrapper (its own build of React Native is not served): the
 * served ReactHostImpl, with the flag that its base bundle has loaded, its instance listeners and
 * further bundle loads, which the served host keeps to its package.
 */
package com.facebook.react.runtime

import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.JSBundleLoader
import java.util.concurrent.atomic.AtomicBoolean

class DRNReactHostDelegate(private val host: ReactHostImpl) : ReactHost by host {
    @JvmField
    val mBaseBundleLoad = AtomicBoolean(false)

    fun addReactInstanceEventListener(listener: ReactInstanceEventListener) {
        host.addReactInstanceEventListener(listener)
    }

    fun removeReactInstanceEventListener(listener: ReactInstanceEventListener) {
        host.removeReactInstanceEventListener(listener)
    }

    fun loadBundle(bundleLoader: JSBundleLoader) {
        host.loadBundle(bundleLoader)
    }
}
