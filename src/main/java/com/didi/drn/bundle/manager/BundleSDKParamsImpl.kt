/*
 * Supplies bundle-manager SDK parameters, forwarding most values from the given module config and
 * returning fixed strings for the RN and interface versions.
 */
package com.didi.drn.bundle.manager

import com.didi.drn.core.BundleManagementModuleConfig
import com.draberio.bundle.manager.IBundleSDKParams

/**
 * Each getter reads config on every call, so results follow the config's current state.
 */
class BundleSDKParamsImpl(val config: BundleManagementModuleConfig) : IBundleSDKParams {

    override fun getAccessKeyId() = config.accessKeyId

    override fun getAppVersion() = config.appVersion

    override fun getRNVersion(): String {
        return "0.7403.303"
    }

    override fun getCityId() = config.cityId

    override fun getExtraParams() = config.extraParams

    override fun getToken() = config.token

    override fun getInterfaceVersion(): String {
        //接口版本
        return "1.0.0"
    }
}
