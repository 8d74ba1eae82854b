/*
 * Decrypts an AES-encrypted bundle zip packaged in assets and hands the decrypted copy to the next
 * handler. The asset DRNBundles/<fileName> is decrypted into DRNBundles/temp/. fileName, tempDir
 * and dir on the shared ChainRequest are then rewritten so later handlers read that copy. The copy
 * is deleted after the next handler returns, and its result is passed back unchanged.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.BundlePaths
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.AesDecryptUtils
import com.didi.drn.download.pkg.utils.DownloadLogger
import com.didi.drn.download.pkg.utils.deleteFile

/**
 * assets中bundle zip的aes解密
 */
class AssetFileDecryptChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        // Without a context the asset cannot be opened, so the chain stops with DecryptFailed
        // before any decryption.
        val appContext = chainRequest.context ?: return buildResult {
            state = BundleDownloadState.DecryptFailed.get()
            message = "assetBundle 解密失败， zipName=${chainRequest.fileName}"
        }

        // Example: fileName a.zip gives aes_a.zip as the name of the decrypted zip.
        val aesAssetZipName = "aes_${chainRequest.fileName}"

        val assetDecrypted = AesDecryptUtils.decryptAssetZip(
            appContext,
            "DRNBundles/",
            chainRequest.fileName,
            "DRNBundles/temp/",
            aesAssetZipName
        )
        DownloadLogger.log("asset, aes解密 $assetDecrypted, zipName = ${chainRequest.fileName}")
        if (assetDecrypted) {
            // 使用解密后的文件
            chainRequest.fileName = aesAssetZipName
            // 解密文件位于temp目录，随后删除
            chainRequest.context?.let {
                // Later handlers, and the delete below, build paths from tempDir and dir, so both
                // must be set before next runs.
                chainRequest.tempDir = "${BundlePaths.rootDir(it)}/temp/"
                chainRequest.dir = BundlePaths.rootDir(it)
            }
            // With no next handler, DecryptFailed is returned and this early return skips the
            // delete below; the message then shows the aes_ name.
            val result: BundleDownloadResult = next?.handle(chainRequest)
                ?: return buildResult {
                    state = BundleDownloadState.DecryptFailed.get()
                    message = "assetBundle 解密失败， zipName=${chainRequest.fileName}"
                }

            // tempDir is absolute here; the decrypted zip in it is deleted (deleteFile removes no
            // folder that still holds files).
            deleteFile("${chainRequest.tempDir}$aesAssetZipName")

            return result
        }
        return buildResult {
            state = BundleDownloadState.DecryptFailed.get()
            message = "assetBundle 解密失败， zipName=${chainRequest.fileName}"
        }
    }
}
