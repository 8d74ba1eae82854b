/*
 * Exposes a native logging call to React Native, writing both the module's creation and each
 * JavaScript logInfo message to the shared Logger.
 */
package com.didi.sdk.foundation.drn.core.module.kf

import com.didi.drn.codegen.kfdrnturbosspec.NativeTurboOneLogSpec
import com.didi.sdk.business.api.Logger
import com.facebook.react.bridge.ReactApplicationContext

class KFTurboLogModule(reactContext: ReactApplicationContext?) :
    NativeTurboOneLogSpec(reactContext) {

    init {
        Logger.getInstance().info("KFTurboLogModule init")
    }

    override fun logInfo(s: String) {
        Logger.getInstance().info("KFTurboLogModule logInfo $s")
    }
}
