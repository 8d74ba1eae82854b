/*
 * Checks a downloaded bundle file against the request's expected MD5, then hands the request to
 * the next link in the download chain or returns an MD5-check-failed result.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.checkMd5

class CheckMD5Chain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val filePath = chainRequest.filePath
        val md5 = chainRequest.md5
        val dir = chainRequest.bundle.dir
        // The bundle directory is passed along with the file path and expected hash, and a false
        // result skips the rest of the chain.
        val isCheckSuccess = checkMd5(filePath, md5, dir)
        // Logged before branching, so each check outcome is recorded with the bundle URL.
        DownloadLog.logger.log("isCheckMD5Success = $isCheckSuccess, url = ${chainRequest.bundle.url}")
        if (isCheckSuccess) {
            // Without a next chain the request ends in the failure result below
            next()?.let { return it.handle(chainRequest) }
        }
        return createResult {
            setState(BundleDownloadState.MD5CheckFailed.state())
            setMessage("MD5验证失败, url = ${chainRequest.bundle.url}")
        }
    }
}
