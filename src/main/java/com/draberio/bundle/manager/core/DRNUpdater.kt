/*
 * Fetches one bundle's current name and version from the repository and, on a successful response,
 * hands them to LocalBundleManager and logs the asynchronous result; checkUpdate only forwards to
 * checkUpdateSingleBundle.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.util.Logger
import com.draberio.bundle.manager.repo.BundleRepository

object DRNUpdater{
    // 检查单个bundle的更新
    suspend fun checkUpdateSingleBundle(bundleName:String){
        BundleRepository().fetchBundle(bundleName,"").let { response->
            if (response == null || response.code() != 0){
                Logger.d("checkUpdateSingleBundle, fetch 接口response = null")
                return@let
            }
            response.data()?.let {data ->
                LocalBundleManager.updateLocalBundleVersionList(data.name, data.version, false){
                    Logger.i("bundle异步更新结果，$it")
                }
            }
        }
    }

    suspend fun checkUpdate(bundleName: String) = checkUpdateSingleBundle(bundleName)
}
