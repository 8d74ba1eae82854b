/*
 * Mirrors the remote toggle hhdriver_page_omega_control into preference storage and exposes a flag
 * loaded from that storage. Initializers run in declaration order, so the storage is opened and
 * the flag read before the toggle listener is registered.
 */
package com.didi.sdk.business.core.setting.util

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.PreferenceFactory
import com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo

object PageOmegaControlApollo {

    private const val PAGE_OMEGA_CONTROL = "PAGE_OMEGA_CONTROL"

    private val mPageOmegaStorage = PreferenceFactory.getStorageProvider().getStorage("page_omega_control")

    // 只在初始化时读取一次，开关变化仅写入存储
    private val mPageOmegaControl: Boolean = mPageOmegaStorage.getBoolean(PAGE_OMEGA_CONTROL, false)

    init {
        ConfigCenter.getInstance().addToggleListener("hhdriver_page_omega_control") {
            updatePageOmegaControl(it)
        }
    }

    private fun updatePageOmegaControl(config: hundredthirtysixtndcvtdbo?) {
        // A null config counts as off, so it stores false just like a toggle that does not allow.
        if (config != null && config.allow()) {
            mPageOmegaStorage.putBoolean(PAGE_OMEGA_CONTROL, true)
        }else{
            mPageOmegaStorage.putBoolean(PAGE_OMEGA_CONTROL, false)
        }

    }

    fun getPageOmegaControl(): Boolean {
        return mPageOmegaControl
    }

}
