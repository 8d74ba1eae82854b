package com.peltelin.driver.app.third.drn

import android.app.Application
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.business.api.DRNService
import com.didi.sdk.business.api.ApiConfig
import com.peltelin.driver.app.third.net.NetInitHelper
import kotlin.jvm.JvmStatic

/**
 * DRN初始化
 */
object DRNInitHelper {

    @JvmStatic
    fun init(app: Application) {
        DRNService.getInstance().init(
            DRNConfig.builder {
                netConfig(DRNConfig.NetConfig.build {
                    // The base URL is read once, at init time, from the app's host settings; a
                    // later change there does not change it.
                    baseUrl(ApiConfig.getInstance().getBaseUrl())
                    commonParams {
                        // No common parameters are added to DRN requests.
                        emptyMap()
                    }
                    extraParams {
                        // Every DRN request carries the app's common request params (with the
                        // token) as extra parameters.
                        NetInitHelper.getRequestPureCommonParams(true)
                    }
                })
            }.build(app)
        )
    }
}
