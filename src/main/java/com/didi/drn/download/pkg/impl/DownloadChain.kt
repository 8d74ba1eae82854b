/*
 * Checks a bundle's parameters, downloads its package into a temp folder under the download root,
 * then passes the request to the next chain step. Before that handoff, the request is filled with
 * the root path, destination, file name and suffix, so later steps can find the file. The
 * downloaded file is deleted after the next step returns, or straight away when the chain stops
 * here.
 */
package com.didi.drn.download.pkg.impl

import android.content.Context
import android.os.SystemClock
import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.DownloadPaths
import com.didi.drn.download.pkg.PackageDownloader
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.base.NextChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.getFileSuffix
import com.didi.drn.download.pkg.utils.removePath
import com.didi.drn.download.pkg.utils.reportDownload
import com.didi.drn.download.pkg.utils.uniqueId
import java.io.File

internal class DownloadChain : AbsDownloadChain() {
    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        // A blank name, url or md5 stops the chain with MissParams before any folder is created or
        // anything is downloaded.
        if (chainRequest.bundle.name.isEmpty() || chainRequest.bundle.url.isEmpty() || chainRequest.bundle.md5.isEmpty()
        ) {
            return buildResult {
                state = BundleDownloadState.MissParams.state
                message = "bundleName，downloadUrl，md5等参数缺失"
            }
        }

        // 指定下载路径
        chainRequest.context?.let {
            val dest = DownloadPaths.rootPath(it) + "/temp"
            val destPath = File(dest)
            if (!destPath.exists()) {
                destPath.mkdirs()
            }

            val suffix = getFileSuffix(chainRequest.bundle.url)
            DownloadLog.i("suffixName = $suffix")
            val fileName: String =
                "${chainRequest.bundle.name}@${chainRequest.bundle.version}_${uniqueId()}.${suffix}"
            val downloadStartTime = SystemClock.uptimeMillis()
            val downloadResult: Boolean =
                PackageDownloader.download(chainRequest.bundle.url, dest, fileName)
            reportDownload(downloadResult, downloadStartTime)
            DownloadLog.i("downloadFile = $downloadResult, url = ${chainRequest.bundle.url}")

            // These fields are set whether or not the download succeeded, so the deleteFile call
            // below can target the same file.
            chainRequest.rootPath = DownloadPaths.rootPath(it)
            chainRequest.destinationPath = dest
            chainRequest.fileName = fileName
            chainRequest.suffixName = suffix

            if (downloadResult) {
                next?.let { nextChain ->
                    val result = nextChain.proceed(chainRequest)
                    // the downloaded file is only needed by the following chain steps
                    deleteFile(chainRequest)
                    return result
                }
            }
        }

        // Reached when the context is null, the download failed, or there is no next step. With a
        // null context, this method never set the paths it deletes.
        deleteFile(chainRequest)
        DownloadLog.e("DownloadError, 下载失败, url = ${chainRequest.bundle.url}")
        return buildResult {
            state = BundleDownloadState.DownloadFailed.state
            message = "下载失败, url = ${chainRequest.bundle.url}"
        }
    }

    private fun deleteFile(chainRequest: ChainRequest) {
        removePath("${chainRequest.destinationPath}/${chainRequest.fileName}")
    }
}
