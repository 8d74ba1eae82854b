/*
 * Saves the remote DRN toggle to preference storage and serves per-page config from the config
 * center; init writes the current toggle and observes later changes.
 */
package com.didi.sdk.foundation.drn.core

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.PreferenceFactory
import com.didichuxing.apollo.sdk.IToggle

/**
 * 通过SharePreference保存开关，
 *       只有当前成功获取服务端apollo开关后，通过监听刷新SharePreference的开关
 */
object DriverDRNApollo {
    private const val SP_KEY = "key_storage_drn_enable"

    private val spDrnEnable =
        PreferenceFactory.getInstance().getStorage(
            "storage_drn_enable"
        )

    /**
     * Read once when the object is first used, and false if nothing is stored; refreshConfig never
     * updates it.
     */
    private var enable = spDrnEnable.getBoolean(SP_KEY, false)

    @JvmStatic
    fun init() {
        val toggle = ConfigCenter.getInstance().getAndObserve("hhdriver_drn_enable") {
            refreshConfig(it)
        }
        refreshConfig(toggle)
    }

    @JvmStatic
    fun enableDrn(): Boolean {
        return enable
    }

    @JvmStatic
    fun getDrnPageConfig(page: String?): String {
        // Gives an empty string when the experiment has no parameter for page.
        return ConfigCenter.getInstance().get("hhdriver_drn_page_config")
            .getExperiment().getStringParam(page, "")
    }

    private fun refreshConfig(toggle: IToggle) {
        spDrnEnable.putBoolean(SP_KEY, toggle.allow())
    }
}
