/*
 * Mirrors a remote toggle into local storage and exposes a stored boolean, false by default; a
 * listener registered when the object is first used keeps the stored value in line with the
 * toggle.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.PreferenceFactory
import com.didichuxing.apollo.sdk.ApolloToggle2

/**
 * 用以控制开关banner埋点兼容
 */
object BannerOmegaControlApollo {

    private const val BANNER_OMEGA_CONTROL = "BANNER_OMEGA_CONTROL"

    private val mBannerOmegaStorage = PreferenceFactory.getInstance().getStorage("banner_omega_control")

    /**
     * Property initializers run before the init block, so this value is read once before the
     * listener exists; later listener writes only show after the object is created again, for
     * example in a new process.
     */
    private val mBannerOmegaControl: Boolean = mBannerOmegaStorage.getBoolean(BANNER_OMEGA_CONTROL, false)

    init {
        ConfigCenter.getInstance().addToggleListener("hhdriver_banner_omega_control") {
            onBannerOmegaToggle(it)
        }
    }

    private fun onBannerOmegaToggle(toggle: ApolloToggle2?) {
        if (toggle != null && toggle.isOpen) {
            mBannerOmegaStorage.putBoolean(BANNER_OMEGA_CONTROL, true)
        } else {
            mBannerOmegaStorage.putBoolean(BANNER_OMEGA_CONTROL, false)
        }
    }

    fun getBannerOmegaControl(): Boolean{
        return mBannerOmegaControl
    }

}
