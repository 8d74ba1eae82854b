/*
 * Unzips a downloaded bundle archive into a directory for its name and version, then hands the
 * same request to the next chain link. If there is no next link, it ends with a Success result; if
 * unzipping fails, it stops the chain with an UnzipFailed result.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLogger
import com.didi.drn.download.pkg.utils.unzip

/**
 * 解压bundle文件，解压的文件路径：rootDir/name/version/，每个bundle包和version对应一个目录；解压成功后交给下一个chain处理
 */
class UnzipChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val bundleName = chainRequest.bundle.name
        // Each name and version pair gets its own directory, e.g. rootDir "/data", name "home" and
        // version "1.2" give "/data/home/1.2/".
        val unzipPath = "${chainRequest.rootDir}/$bundleName/${chainRequest.bundle.version}/"
        // The archive is found by joining zipDir and zipName, so both must point at the saved
        // archive before this link runs.
        val aesZipFilePath = "${chainRequest.zipDir}/${chainRequest.zipName}"
        DownloadLogger.logger.info("aesZipFilePath = $aesZipFilePath")
        val isUnzipSuccess = unzip(aesZipFilePath, unzipPath)
        DownloadLogger.logger.info("isUnzipSuccess = $isUnzipSuccess, bundleName = $bundleName")
        return if (isUnzipSuccess) {
            // When a next link exists, its result is returned unchanged; this Success result is
            // built only at the end of the chain.
            nextChain?.handle(chainRequest) ?: buildResult {
                state = BundleDownloadState.Success.code
                message = "bundle下载并解压成功, bundleName = $bundleName, url = ${chainRequest.bundle.url}"
            }
        } else {
            DownloadLogger.logger.error("解压失败，bundleName = $bundleName, url = ${chainRequest.bundle.url}")
            // A failed unzip returns here without calling nextChain, so no later link runs.
            buildResult {
                state = BundleDownloadState.UnzipFailed.code
                message = "zip解压失败, bundleName = $bundleName, url = ${chainRequest.bundle.url}"
            }
        }
    }
}
