/*
 * Registers an anonymous pay-config provider with the payment manager singleton. Its getters do no
 * caching and read the pay host, access key and token from other singletons each time they are
 * called.
 */
package com.peltelin.driver.app.third.pay

import android.app.Application
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.PayConfig
import com.didi.sdk.business.api.PayManager
import com.didi.sdk.business.api.UrlProvider
import com.peltelin.driver.app.AppConfig
import kotlin.jvm.JvmStatic

/**
 * 支付初始化
 */
object PayInitHelper {

    @JvmStatic
    fun init(app: Application) {
        PayManager.getInstance().init(object :
            PayConfig.Provider {
            override fun getPayType(): Int {
                return 2
            }

            override fun getPayHost(): String {
                return UrlProvider.getInstance().payHost
            }

            // The channel is the access key placed between fixed parts, so an access key K gives
            // "101-K-001".
            override fun getChannel(): String {
                return String.format(
                    "101-%s-001", AccessKeyProvider.getInstance().getAccessKey()
                )
            }

            override fun getToken(): String {
                return AppConfig.getToken()
            }
        })
    }
}
