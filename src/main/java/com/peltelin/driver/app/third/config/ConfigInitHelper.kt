/*
 * Starts the remote-config manager singleton with the Application and the config endpoint, which
 * is the driver API base URL from the URL provider combined with a fixed request path.
 */
package com.peltelin.driver.app.third.config

import android.app.Application
import com.didi.sdk.business.api.RemoteConfigManager
import com.didi.sdk.business.api.RemoteConfigParams
import com.didi.sdk.business.api.UrlProvider
import kotlin.jvm.JvmStatic

/**
 * 远程配置模块初始化
 */
object ConfigInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // 配置请求参数和地址
        RemoteConfigManager.getInstance().init(
            RemoteConfigParams.Builder().application(app)
                .baseUrl(UrlProvider.getInstance().apiV1DriverUrl)
                .path("dGetConfig/index")
                .build()
        )
    }
}
