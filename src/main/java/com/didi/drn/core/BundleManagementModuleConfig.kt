package com.didi.drn.core

/**
 * The host app's values that the bundle manager's requests carry (its key, version, city, user
 * token and any extra params), handed to it through [com.didi.drn.bundle.manager.BundleSDKParamsImpl].
 */
data class BundleManagementModuleConfig(
    val accessKeyId: String,
    val appVersion: String,
    val cityId: Int,
    val token: String,
    val extraParams: Map<String, String>? = null
)
