package com.peltelin.driver.app.third.drn

import android.app.Application
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.business.api.DRNService
import com.didi.sdk.business.api.EnvironmentService
import com.didi.sdk.foundation.net.NetUtil
import com.peltelin.driver.app.third.net.AdapterThirdInfoUtil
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
                    // The base URL is resolved from the current environment once, at init time;
                    // switching environment later does not change it.
                    baseUrl(NetUtil.getBaseUrl(EnvironmentService.getInstance().getEnv()))
                    commonParams {
                        // No common parameters are added to DRN requests.
                        emptyMap()
                    }
                    extraParams {
                        // Every DRN request carries the third-party info from AdapterThirdInfoUtil
                        // as extra parameters.
                        AdapterThirdInfoUtil.getThirdInfo(true)
                    }
                })
            }.build(app)
        )
    }
}
