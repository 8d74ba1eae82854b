package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.BundlePaths
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLogger
import java.io.File

/**
 * First link: sets the bundle root; a bundle whose version is already unzipped there is not fetched
 * again.
 */
class PrepareChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val context = chainRequest.context
        if (context != null) {
            chainRequest.rootPath = BundlePaths.rootDir(context)
            val bundleDir = File("${chainRequest.rootPath}/${chainRequest.bundle.name}/${chainRequest.bundle.version}")
            if (chainRequest.bundle.name.isNotEmpty() && (bundleDir.listFiles()?.isNotEmpty() == true)) {
                DownloadLogger.log("bundle already local, ${bundleDir.absolutePath}")
                return buildResult {
                    state = BundleDownloadState.Success.code
                    message = "bundle已存在, bundleName = ${chainRequest.bundle.name}"
                }
            }
        }
        return next?.proceed(chainRequest) ?: buildResult {
            state = BundleDownloadState.MissParams.code
            message = "no chain after prepare"
        }
    }
}
