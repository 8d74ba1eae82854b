package com.didi.drn.download.pkg.model

import android.content.Context

/**
 * What passes down a bundle download chain: the bundle, and the files the links make on the way.
 * destinationPath (also dir, zipDir) is where the fetched zip lies, fileName (zipName) its name;
 * rootPath (rootDir) is the bundle root, which holds name/version/ once unzipped. An asset zip is
 * decrypted into tempDir, which is then where the zip lies.
 */
class ChainRequest {
    var context: Context? = null
    var downloadModel: DownloadModel = DownloadModel()
    var isAssetBundle: Boolean = false
    /** The asset zip's name under DRNBundles/; it is also the first file name the chain works on. */
    var assetBundlePath: String = ""
        set(value) {
            field = value
            if (fileName.isEmpty()) fileName = value
        }

    var fileName: String = ""
    var destinationPath: String = ""
    var rootPath: String = ""
    var tempDir: String = ""
    var suffixName: String = ""

    val bundle: DownloadModel
        get() = downloadModel
    val bundleInfo: DownloadModel
        get() = downloadModel
    val md5: String
        get() = downloadModel.md5
    val filePath: String
        get() = "$destinationPath/$fileName"

    var dir: String
        get() = destinationPath
        set(value) {
            destinationPath = value
        }
    val zipDir: String
        get() = tempDir.ifEmpty { destinationPath }
    val zipName: String
        get() = fileName
    val rootDir: String
        get() = rootPath.ifEmpty { destinationPath }
}

typealias DownloadRequest = ChainRequest
typealias DownloadResult = BundleDownloadResult
