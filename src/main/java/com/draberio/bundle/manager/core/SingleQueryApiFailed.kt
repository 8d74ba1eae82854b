/*
 * Marks a bundle result with the single-query failure status. Its message ends with the repository
 * message, which reads as "null" when the result is null.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.repo.RepoResult

internal class SingleQueryApiFailed(private val response: RepoResult?): (DRNBundleResult) -> Unit {
    override fun invoke(result: DRNBundleResult) {
        result.setStatus(GetBundleStatus.SingleQueryApiFailed.status())
        result.setMessage("单个查询接口失败，${response?.message()}")
    }
}
