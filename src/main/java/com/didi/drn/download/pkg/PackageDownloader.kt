package com.didi.drn.download.pkg

/**
 * Fetches one bundle file into a folder.
 */
object PackageDownloader {
    suspend fun download(url: String, destinationPath: String, fileName: String): Boolean =
        FileDownloader.downloadFile(url, destinationPath, fileName)
}
