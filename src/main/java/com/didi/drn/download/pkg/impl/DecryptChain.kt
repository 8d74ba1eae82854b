/*
 * Decrypts a downloaded bundle file within its own directory and hands the decrypted copy to the
 * next handler. fileName on the shared ChainRequest is switched to the decrypted name. That copy
 * is deleted once the rest of the chain returns. A failed decryption or a missing next handler
 * gives DecryptFailed with the bundle URL.
 */
package com.didi.drn.download.pkg.impl

import com.didi.drn.download.pkg.BundleDownloadState
import com.didi.drn.download.pkg.base.AbsDownloadChain
import com.didi.drn.download.pkg.model.BundleDownloadResult
import com.didi.drn.download.pkg.model.ChainRequest
import com.didi.drn.download.pkg.utils.AesDecryptUtils
import com.didi.drn.download.pkg.utils.DownloadLogger
import com.didi.drn.download.pkg.utils.deleteFile
import java.io.File

class DecryptChain : AbsDownloadChain() {

    override suspend fun handle(chainRequest: ChainRequest): BundleDownloadResult {
        val sourceFile = File("${chainRequest.dir}/${chainRequest.fileName}")
        val oFileName = "aes_${chainRequest.fileName}"
        // Example: dir /x and fileName b.zip give /x/aes_b.zip; the encrypted source is not
        // deleted here.
        val oFilePath = "${(chainRequest.dir)}/$oFileName"
        val oFile = File(oFilePath)

        val decrypted = AesDecryptUtils.decryptFile(sourceFile, oFile)
        DownloadLogger.log("aes解密 $decrypted, url = ${chainRequest.bundleInfo.url}")
        if (decrypted) {
            chainRequest.fileName = oFileName
            val result = next?.handle(chainRequest) ?: return buildResult {
                state = BundleDownloadState.DecryptFailed.get()
                message = "解密失败， downloadURL=${chainRequest.bundleInfo.url}"
            }
            // Deletion waits until next returns, because downstream handlers open the decrypted
            // file through fileName.
            deleteFile(oFilePath)
            return result
        }
        return buildResult {
            state = BundleDownloadState.DecryptFailed.get()
            message = "解密失败， downloadURL=${chainRequest.bundleInfo.url}"
        }
    }
}
