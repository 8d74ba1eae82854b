/*
 * Downloads a URL into a file on the IO dispatcher. downloadFile builds a Retrofit client from the
 * URL's base, runs the DownloadService call synchronously, and passes a successful body to
 * writeResponseBodyToDisk, which streams it to destinationPath/zipFileName. HTTP errors and thrown
 * exceptions are logged through DownloadLogger and returned as false. True means the whole body
 * was copied.
 */
package com.didi.drn.download.pkg

import com.didi.drn.download.pkg.api.DownloadService
import com.didi.drn.download.pkg.utils.DownloadLogger
import com.didi.drn.download.pkg.utils.getBaseUrl
import com.didi.drn.download.pkg.utils.getUrlPath
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object FileDownloader {
    /**
     * 下载文件
     */
    suspend fun downloadFile(
        url: String,
        destinationPath: String,
        zipFileName: String
    ): Boolean = withContext(Dispatchers.IO) {
        // A new Retrofit instance is built on every call. getBaseUrl supplies its base, and
        // getUrlPath supplies the relative path passed to the service.
        val retrofit = Retrofit.Builder()
            .baseUrl(getBaseUrl(url)) // 使用 baseUrl
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()

        val service = retrofit.create(DownloadService::class.java)
        val call = service.downloadFile(getUrlPath(url))
        try {
            // execute() blocks, which is why the body runs inside withContext(Dispatchers.IO).
            // Exceptions from it, or rethrown by the disk write, end in the catch below.
            val response = call.execute()
            if (response.isSuccessful) {
                writeResponseBodyToDisk(response.body(), destinationPath, zipFileName)
            } else {
                val msg = "服务器响应错误：${response.message()}"
                DownloadLogger.error("DownloadError, $msg")
                false
            }
        } catch (throwable: Throwable) {
            val msg = "下载失败：${throwable.message}"
            DownloadLogger.error("DownloadError, $msg")
            false
        }
    }

    /**
     * 将响应体写入磁盘
     */
    private fun writeResponseBodyToDisk(
        body: ResponseBody?,
        destinationPath: String,
        zipFileName: String
    ): Boolean {
        // A successful response with no body counts as a failure and is not logged.
        if (body == null) {
            return false
        }

        val destinationFile = File("$destinationPath/$zipFileName")
        // Opening the stream here, outside the try, means a FileNotFoundException skips the
        // finally and reaches the caller's catch, after the response body is closed.
        val outputStream = try {
            destinationFile.outputStream()
        } catch (throwable: Throwable) {
            body.close()
            throw throwable
        }
        val inputStream = body.byteStream()
        try {
            val buffer = ByteArray(4096)
            var read: Int
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while (inputStream.read(buffer).also { read = it } != -1) {
                outputStream.write(buffer, 0, read)
            }
            DownloadLogger.info("DownloadSuccess, 文件下载成功：$destinationPath")
        } catch (e: IOException) {
            DownloadLogger.error("DownloadError, 写入文件错误：${e.message}")
            return false
        } finally {
            // Both streams are closed on success and after a caught IOException.
            outputStream.close()
            inputStream.close()
        }
        return true
    }
}
