/*
 * Marks a bundle result as a success for the response's bundle by setting the success status, a
 * message naming the bundle, and one bundle item carrying its name and version.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.model.DRNResponse

internal class AllBundlesSuccess(private val response: DRNResponse): (DRNBundleResult) -> Unit {
    override fun invoke(result: DRNBundleResult) {
        result.setStatus(GetBundleStatus.Success.status())
        result.setMessage("${response.name()}, 所有bundle都下载成功")
        result.addBundle(BundleUtils.bundleItem(response.name(), response.version()))
    }
}
