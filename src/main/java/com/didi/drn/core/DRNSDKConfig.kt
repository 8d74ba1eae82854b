package com.didi.drn.core

import com.didi.drn.api.logger.DRNLogger
import com.draberio.bundle.manager.IBundleSDKParams

/**
 * What the host app hands the DRN engine at its start: where the engine logs (and whether the
 * framework's own log is let through), preloading, developer support and the bundle manager's
 * params (none: the bundle manager isn't started).
 */
data class DRNSDKConfig(
    val logConfig: DRNLogger? = null,
    val isLogEnabled: Boolean = false,
    val isPreload: Boolean = false,
    val isDevMode: Boolean = false,
    val bundleConfig: IBundleSDKParams? = null
) {
    companion object {
        @JvmField
        val DEFAULT = DRNSDKConfig()
    }
}
