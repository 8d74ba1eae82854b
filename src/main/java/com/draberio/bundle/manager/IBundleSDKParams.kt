package com.draberio.bundle.manager

/**
 * What the host app tells the bundle manager about itself for its requests.
 */
interface IBundleSDKParams {
    fun getAccessKeyId(): String

    fun getAppVersion(): String

    fun getRNVersion(): String

    fun getCityId(): Int

    fun getExtraParams(): Map<String, String>?

    fun getToken(): String

    fun getInterfaceVersion(): String
}
