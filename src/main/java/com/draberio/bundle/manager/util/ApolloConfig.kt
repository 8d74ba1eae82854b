/*
 * Reads a switch and two timing values from Apollo toggles; the interval readers take seconds from
 * the switch_drn_init config and return milliseconds.
 */
package com.draberio.bundle.manager.util

import com.didichuxing.apollo.sdk.Apollo

const val APOLLO_DRN_INIT = "switch_drn_init"
const val APOLLO_DRN_MANAGER_INIT = "drn_bundle_manager_init"
fun isAllowBundleManagerInit(): Boolean {
    return Apollo.getToggle(APOLLO_DRN_MANAGER_INIT, true).allow()
}
/**
 * 前后台切换检测更新间隔阈值
 */
fun getForeBackInterval(): Long {
    // Example: a configured 60 becomes 60 * 1000 = 60000 ms; 60 is also the fallback passed to
    // get.
    return (Apollo.getToggle(APOLLO_DRN_INIT).config.get("update_polling_min_interval", 60) * 1000).toLong()
}

/**
 * 轮询间隔
 */
fun getPollingInterval(): Long {
    return (Apollo.getToggle(APOLLO_DRN_INIT).config.get("update_polling_interval", 120) * 1000).toLong()
}
