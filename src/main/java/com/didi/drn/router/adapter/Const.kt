/*
 * Holds the DRN router adapter's string constants: route names, the container activity class name,
 * parameter names and keys for stored objects.
 */
package com.didi.drn.router.adapter

object Const {
    const val ROUTER = "router"
    const val DRN = "drn"
    /**
     * This is a plain string, so renaming that activity class will not update it.
     */
    const val DRN_ACTIVITY = "com.didi.drn.container.DRNActivity"
    const val DRN_PAGE_PARAM = "drnPage"
    const val DRN_BUNDLE_PARAM = "drnBundle"
    const val DRN_DEV_PATH = "dev"
    const val DRN_URL_PARAM = "drnUrl"
    const val DRN_URLS_PARAM = "drnURLs"
    const val DRN_DELEGATE_PARAM = "drnDelegate"
    const val DRN_IS_NEW_BUNDLE_MANAGER_PARAM = "isNewBundleManager" // 是否使用新版的 BundleManager
    /**
     * Unlike DRN_DEV_PATH, this path starts with a slash.
     */
    const val PAGE_PATH = "/page"

    /**
     * 存入路由Delegate对象
     */
    const val DRN_CONTAINER_DELEGATE = "DRN_CONTAINER_DELEGATE"
    /**
     * 存入容器配置对象
     */
    const val DRN_INSTANCE_CONFIG = "DRN_INSTANCE_CONFIG"
}
