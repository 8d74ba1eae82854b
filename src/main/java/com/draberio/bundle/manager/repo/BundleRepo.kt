/*
 * Builds bundle fetch requests from shared common parameters and sends them through the Retrofit
 * bundle service, either for a batch of bundle metas or for one named bundle. Each public call
 * reads BundleConfig.holder.commonParams and fills a fresh request object through a receiver
 * lambda in a private helper. It then awaits the service call, so callers need a coroutine.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.BundleConfig
import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.model.SingleBundle
import com.draberio.bundle.manager.model.SingleBundleRequest
import com.draberio.bundle.manager.core.LocalBundleManager

class BundleRepo {

    /**
     * commonParams is read once and bound to commonData, so every field comes from that one
     * object. The metas are converted by LocalBundleManager before sending, and platform is fixed
     * to android.
     */
    suspend fun requestBatchBundle(data:List<DrnBundleMeta>) = BundleConfig.holder.commonParams.let{
        commonData ->
        requestFetch {
            appKey = commonData.appKey
            appVersion = commonData.appVersion
            deviceId = commonData.deviceId
            userId = commonData.userId
            sdkVersion = commonData.sdkVersion
            platform = "android"
            osVersion = commonData.osVersion
            metaList = LocalBundleManager.toBundleMetaList(data)
        }
    }

    /**
     * Each call builds a new BundleRequest, so no state is shared between requests. The lambda
     * must finish filling it before fetchBundles sends it, and the nullable result must be handled
     * by callers.
     */
    private suspend fun requestFetch(bundleRequest: BundleRequest.() -> Unit):DRNResponse<BatchBundle>?{
        val request = BundleRequest()
        bundleRequest(request)
        return RetrofitClient.bundleService.fetchBundles(request)
    }

    private suspend fun requestSingle(singleBundleRequest: SingleBundleRequest.() -> Unit):DRNResponse<SingleBundle>?{
        val request = SingleBundleRequest()
        singleBundleRequest(request)
        return RetrofitClient.bundleService.fetchSingleBundle(request)
    }

    suspend fun requestSingleBundle(bundleName: String,bundleVersion: String) = BundleConfig.holder.commonParams.let{
            commonData ->
        requestSingle {
            // Qualifying with this assigns the request's property, while the unqualified right
            // side resolves to the function parameter.
            this.bundleName = bundleName
            this.bundleVersion = bundleVersion
            appKey = commonData.appKey
            appVersion = commonData.appVersion
            deviceId = commonData.deviceId
            userId = commonData.userId
            sdkVersion = commonData.sdkVersion
            platform = "android"
            osVersion = commonData.osVersion
        }
    }

    // The names the updater and the batch fetch call these by
    suspend fun fetchBundle(bundleName: String, bundleVersion: String) = requestSingleBundle(bundleName, bundleVersion)

    /**
     * The batch response is passed through unchanged and may be null.
     */
    suspend fun fetchBatch(data: List<DrnBundleMeta>) = requestBatchBundle(data)
}
