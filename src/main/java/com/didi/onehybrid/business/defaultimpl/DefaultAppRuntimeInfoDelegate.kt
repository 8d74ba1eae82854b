/*
 * Holds one shared AppRuntimeInfoDelegate; the private constructor blocks any other instance.
 */
package com.didi.onehybrid.business.defaultimpl

import com.didi.onehybrid.api.delegate.AppRuntimeInfoDelegate

/**
 * Shared default delegate, reached through [INSTANCE].
 */
class DefaultAppRuntimeInfoDelegate private constructor() : AppRuntimeInfoDelegate {

    companion object {
        /**
         * Java callers get a static getter on the class.
         */
        @JvmStatic
        val INSTANCE = DefaultAppRuntimeInfoDelegate()
    }
}
