/*
 * Starts the permission tracker with the Application, type 2 and a check listener. Each time the
 * tracker calls onCheck, the listener reads the current online state and passes it to the
 * car-status manager.
 */
package com.peltelin.driver.app.third.permission

import android.app.Application
import com.didi.sdk.business.api.PermissionConfig
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import kotlin.jvm.JvmStatic

/**
 * 权限模块初始化
 */
object PermissionInitHelper {

    @JvmStatic
    fun init(app: Application) {
        PermissionTracker.getInstance().init(
            PermissionConfig.Builder().application(app)
                .type(2)
                .listener(
                    object : PermissionConfig.OnCheckListener {
                        // 回调时更新车辆在线状态
                        override fun onCheck() {
                            // The state is read again on every callback rather than captured at
                            // init, so the car-status manager receives the value current at check
                            // time.
                            CarStatusManager.getInstance().update(
                                OnlineStateBusinessServiceProvider.Companion.getCurrentState()
                            )
                        }
                    }
                ).build()
        )
    }
}
