/*
 * Marks a bundle result with the partial-download failure status and a message naming the bundle.
 * Unlike the success filler, it adds no bundle item.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.model.DRNResponse

internal class PartDownloadFailed(private val response: DRNResponse): (DRNBundleResult) -> Unit {
    override fun invoke(result: DRNBundleResult) {
        result.setStatus(GetBundleStatus.PartDownloadFailed.status())
        result.setMessage("${response.name()}, 部分bundle都下载失败")
    }
}
