package com.peltelin.driver.app.third.upgrade

import android.app.Application
import com.didi.sdk.business.api.upgrade.SimpleUpgradeConfigAdapter
import com.didi.sdk.business.api.upgrade.UpgradeConfig
import com.didi.sdk.business.api.UpgradeManager
import com.didi.sdk.business.api.UpgradeConfigProvider
import com.peltelin.driver.app.AppConfig
import kotlin.jvm.JvmStatic

/**
 * 升级模块初始化
 */
object UpgradeInitHelper {

    const val API_HOST = "https://apm.upgrade.example"

    @JvmStatic
    fun init(app: Application) {
        // 注入升级参数
        UpgradeConfigProvider.getInstance()
            .getUpgradeConfig(app)?.let {
                // A provider-supplied config takes priority; the local adapter is used only when
                // it returns null.
                UpgradeManager.getInstance().init(it)
            } ?: UpgradeManager.getInstance().init(
                UpgradeConfigImpl()
            )
    }

    private class UpgradeConfigImpl : SimpleUpgradeConfigAdapter() {
        /**
         * The fallback overrides only the host (the app's host setting, else API_HOST); other
         * settings come from the adapter base class.
         */
        override fun getHost(): String {
            return AppConfig.getHost(API_HOST)
        }
    }

}
