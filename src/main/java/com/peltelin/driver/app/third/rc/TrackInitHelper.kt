/*
 * Initialises the event tracker from the factory-built app config when one exists, otherwise from
 * a config assembled here from host settings and access-key values; both paths then set the
 * tracker parameter source_type to 2.
 */
package com.peltelin.driver.app.third.rc

import android.app.Application

import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.AppConfigFactory
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.HostConfig

import kotlin.jvm.JvmStatic

object TrackInitHelper {

    /**
     * Fixed name returned as the virtual package name in the fallback config.
     */
    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.peltelin.driver.fictitious"

    @JvmStatic
    fun init(app: Application) {
        // 初始化Track库
        val appConfig =
            AppConfigFactory.getInstance().createAppConfig(app)
        val sourceType = 2
        if (appConfig != null) {
            EventTracker.getInstance().init(appConfig)
            // The parameter is set after init in both branches.
            EventTracker.getInstance().setParam("source_type", sourceType)
        } else {

            EventTracker.getInstance().init(
                AppConfig.Builder()
                    .setApplication(app)
                    .setMasHost(HostConfig.getInstance().getMasHost())
                    .setOmegaHost( HostConfig.getInstance().getOmegaHost())
                    .setParamsProvider(object : AppConfig.ParamsProvider {
                        // Company id and package name are read from AccessKeyProvider each time
                        // the provider is asked, not captured at init.
                        override fun getCompanyId(): String {
                            return AccessKeyProvider.getInstance().getCompanyId()
                        }

                        override fun getPackageName(): String {
                            return AccessKeyProvider.getInstance().getPackageName()
                        }

                        // No extra info is supplied in the fallback config.
                        override fun getExtraInfo(): String {
                            return ""
                        }

                        override fun getVirtualPackageName(): String {
                            return OMEGA_VIRTUAL_PACKAGE_NAME
                        }
                    })
                    .build()

            )
            EventTracker.getInstance().setParam("source_type", sourceType)
        }
    }
}
