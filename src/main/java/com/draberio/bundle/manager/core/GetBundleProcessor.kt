/*
 * Checks a bundle request and hands it to BundleFetcher. An empty name is answered at once through
 * the callback with the MissParams code and never reaches the fetcher.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.util.result
import com.draberio.bundle.manager.model.DRNBundleResult

class GetBundleProcessor {

    /***
     * 获取Bundle
     * @param bundleName Bundle名字
     * @param callback 回调
     */
    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) {
        if (bundleName.isEmpty()) {
            callback.result {
                code = GetBundleStatus.MissParams.code()
                message = "bundleName是空"
            }
            // Without this return, the empty name would also be passed on to BundleFetcher.
            return
        }
        BundleFetcher.getBundle(bundleName, "", true, callback)
    }

    fun getDRNBaseBundle(callback: (DRNBundleResult) -> Unit) {
        // Uses the fixed name "drn-base", so no empty-name check is needed.
        BundleFetcher.getBundle("drn-base", "", true, callback)
    }

}
