package com.didi.onehybrid.business.bridge

import com.didi.onehybrid.api.bridge.JsBridge
import java.util.concurrent.ConcurrentHashMap

/**
 * The container's own page bridge: the modules it puts on every page, handed to the engine again
 * after a page's report script ran ([com.didi.onehybrid.FusionEngine.injectBridge]). Nothing in the
 * build puts a module in it.
 */
class BridgeRegistry private constructor() : JsBridge {

    private val modules = ConcurrentHashMap<String, Class<*>>()

    override fun getModules(): Map<String, Class<*>> = modules

    object Holder {
        private val instance = BridgeRegistry()

        fun get(): BridgeRegistry = instance
    }
}
