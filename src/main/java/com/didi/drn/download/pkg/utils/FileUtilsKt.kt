/*
 * Provides file helpers for downloaded bundles: finding the bundle folder under the app's files
 * directory, checking an archive's MD5, deleting a file in the background, extracting a zip, and
 * taking the extension off a URL. Extraction runs on the IO dispatcher while holding the shared
 * top-level lock, so concurrent calls to it run one after another. Deletion is started on
 * GlobalScope and returns at once, so callers cannot wait for it or see its result.
 */
package com.didi.drn.download.pkg.utils

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 定义一个全局的锁对象
val lock = Any()

/**
 * Creates the DRNBundles folder on first use; the result of mkdirs is not checked, so the path is
 * returned either way.
 */
internal fun getDRNBundlesPath(context: Context): String {
    val directory = File(context.filesDir, "DRNBundles")
    if (!directory.exists()) {
        directory.mkdirs()
    }
    return directory.absolutePath
}

internal suspend fun checkFileMD5(destinationPath: String, zipFileName: String, destMD5: String): Boolean {
    return withContext(Dispatchers.IO) {
        val file = File(destinationPath, zipFileName)
        val md5 = MD5Utils.getFileMD5(file)
        Logger.i("md5 = $md5, destMD5 = $destMD5")
        // Plain string equality, so letter case and format must match what MD5Utils produces.
        md5 == destMD5
    }
}

internal fun deleteFile(filePath: String) {
    // Any exception in the coroutine goes to DownloadExceptionHandler rather than to the caller.
    GlobalScope.launch(Dispatchers.IO + DownloadExceptionHandler()) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
            Logger.i("删除文件成功， filePath = $filePath")
        } else {
            Logger.i("删除文件不存在， filePath = $filePath")
        }

    }

}

internal suspend fun unzipFile(zipFilePath: String, destinationDirectory: String): Boolean {
    return withContext(Dispatchers.IO) {
        // The lock is held for the whole extraction, blocking an IO thread while another unzip
        // runs.
        synchronized(lock) {
            // The streams are opened before the try, so a missing archive throws to the caller
            // instead of returning false.
            val fileInputStream = FileInputStream(zipFilePath)
            val zipInputStream = ZipInputStream(fileInputStream)
            var zipEntry: ZipEntry? // 当前解压项
            try {
                val destinationDir = File(destinationDirectory)
                if (!destinationDir.exists()) {
                    destinationDir.mkdirs()
                }
                val destinationCanonicalPath = destinationDir.canonicalPath

                while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                    val entryName = zipEntry!!.name
                    val entryFile = File(destinationDir, entryName)
                    // Reject entries that would resolve outside the destination directory
                    val entryCanonicalPath = entryFile.canonicalPath
                    // With destination /d/out, an entry named ../x resolves to /d/x and is
                    // rejected; adding the separator stops /d/outer from passing the prefix check.
                    if (entryCanonicalPath != destinationCanonicalPath &&
                        !entryCanonicalPath.startsWith(destinationCanonicalPath + File.separator)
                    ) {
                        // Caught below, so the call returns false, and any entries already written
                        // stay on disk.
                        throw SecurityException("illegal zip entry: $entryName")
                    }
                    if (!zipEntry!!.isDirectory) {
                        // Parent directories are created here, so archives need not list
                        // directory entries before their files.
                        entryFile.parentFile?.mkdirs()
                        FileOutputStream(entryFile).use { fileOutputStream ->
                            val buffer = ByteArray(1024)
                            var length: Int
                            // read returns -1 at the end of the current entry, which ends this
                            // loop.
                            while (zipInputStream.read(buffer).also { length = it } > 0) {
                                fileOutputStream.write(buffer, 0, length)
                            }
                        }
                    } else {
                        entryFile.mkdirs()
                    }
                    zipInputStream.closeEntry()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e("unzip, ${e.message}")
                // Leaves the synchronized block with false; the finally block still closes both
                // streams.
                return@synchronized false
            } finally {
                zipInputStream.close()
                fileInputStream.close()
            }
            true
        }

    }
}

/**
 * For a/b/app.v2.zip this gives zip; a name with no dot gives the whole name, and a trailing slash
 * gives an empty string.
 */
internal fun getFileExtensionFromUrl(url: String): String {
    val lastIndex = url.lastIndexOf('/')
    val fileName = url.substring(lastIndex + 1)
    val start = fileName.lastIndexOf('.') + 1
    return fileName.substring(start)
}
