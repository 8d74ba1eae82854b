/*
 * Builds a broadcast-order business config holding the Application and passes it to the
 * broadcast-order manager singleton's init.
 */
package com.peltelin.driver.app.third.broadorder

import android.app.Application
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager
import kotlin.jvm.JvmStatic

/**
 * 播单弹窗初始化
 */
object BroadOrderInitHelper {

    private const val TAG = "DialogInitHelper"

    /**
     * JvmStatic lets Java callers call BroadOrderInitHelper.init directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun init(app: Application) {
        // 初始化播报
        BroadOrderManager.getInstance()
            .init(
                BroadOrderBusinessConfig.Builder()
                    .app(app)
                    .build()
            )
    }
}
