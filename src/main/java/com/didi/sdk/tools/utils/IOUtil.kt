/*
 * Stream, file and path helpers built on java.io and Android's content resolver. The byte-array
 * save wraps its bytes in a ByteArrayInputStream and hands them to the stream save, which calls
 * copy. copy pumps data through an 8 KB buffer and flushes the output even when a read throws, but
 * never closes the caller's input stream. readAsString reads a whole file through a 1024-char
 * buffer and closes the reader. deleteExpired walks a directory tree depth-first and lets a caller
 * predicate decide, from each file's last-modified time, which plain files to remove; directories
 * themselves are kept.
 */
package com.didi.sdk.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {
    class Stream {
        companion object {

            @JvmStatic
            fun closeQuietly(closeable: Closeable?): Closeable? = closeable.closeQuietly()

            @JvmStatic
            fun getInputStream(context: Context, uri: Uri): InputStream? {
                var inputStream: InputStream? = null
                try {
                    // Only a missing file is caught here and turned into null; any other exception
                    // from the resolver reaches the caller.
                    inputStream = context.contentResolver.openInputStream(uri)
                } catch (fileNotFoundException: FileNotFoundException) {
                }
                return inputStream
            }
        }
    }

    class File {

        companion object {

            @JvmStatic
            fun save(uri: Uri, bytes: ByteArray?) {
                // Only the path part of the uri is used, so this works for file-scheme uris and
                // not for content uris. A null array writes nothing.
                if (bytes == null) return
                val path = uri.path
                try {
                    // use closes the buffered stream, which in turn closes the FileOutputStream; a
                    // path that cannot be opened lands in the IOException catch.
                    BufferedOutputStream(FileOutputStream(path)).use { fileposfio ->
                        fileposfio.write(bytes)
                        fileposfio.flush()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            @JvmStatic
            fun save(input: InputStream?, fileName: String?): Boolean {
                var result = false
                if (input != null && fileName != null) {
                    // result stays true once the copy finished, even if closing fails
                    runCatching {
                        (FileOutputStream(fileName)).use {
                            // copy flushes but does not close input, so the caller still owns that
                            // stream.
                            IOUtil.copy(input, it)
                            result = true
                        }
                    }
                }
                return result
            }

            @JvmStatic
            fun save(bytes: ByteArray?, fileName: String?): Boolean {
                // A null array returns false without touching the file system.
                return bytes != null && save(ByteArrayInputStream(bytes), fileName)
            }

            @JvmStatic
            fun deleteExpired(file: java.io.File?, acceptAction: (lastModify: Long) -> Boolean) {
                // A null or nonexistent file is ignored without error.
                file?.takeIf { it.exists() }?.let {
                    if (file.isDirectory) {
                        // listFiles returns null on an I/O error, in which case the directory is
                        // skipped; recursion goes as deep as the tree.
                        file.listFiles()?.forEach {
                            deleteExpired(it, acceptAction)
                        }
                    } else {
                        deleteExpiredFile(file, acceptAction)
                    }
                }
            }

            /**
             * 删除过期的文件
             */
            @JvmStatic
            private fun deleteExpiredFile(file: java.io.File, acceptAction: (lastModify: Long) -> Boolean) {
                file.let {
                    // The predicate sees milliseconds since the epoch; for example, lastModify <
                    // now - 86400000 removes files older than one day. The result of delete is
                    // ignored.
                    if (file.exists() && acceptAction(file.lastModified())) {
                        file.delete()
                    }
                }
            }

        }
    }

    companion object {

        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? {
            // File-scheme uris need no query; every other scheme goes through the content
            // resolver.
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                return uri.path
            }
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            return cursor?.use {
                if (it.moveToFirst()) {
                    // The path is read from the data column; a provider without it yields null.
                    it.getColumnIndex(MediaStore.MediaColumns.DATA).takeIf { i -> i >= 0 }?.let { i -> it.getString(i) }
                } else null
            }
        }

        @JvmStatic
        fun readAsString(path: String): String? {
            return try {
                // readFully closes the FileReader, and a missing file or read error yields null
                // instead of throwing.
                FileReader(path).readFully()?.trim()
            } catch (t: Throwable) {
                null
            }
        }

        private fun Reader.readFully(): String = use { readFullyNoClose(it) }

        private fun readFullyNoClose(reader: Reader): String {
            val buffer = CharArray(1024)
            val out = StringWriter()
            while (true) {
                val charsRead = reader.read(buffer)
                // read returns -1 only at end of stream; a 2500-char file arrives as chunks of
                // 1024, 1024 and 452.
                if (charsRead != -1) {
                    out.write(buffer, 0, charsRead)
                } else {
                    return out.toString()
                }
            }
        }

        @JvmStatic
        fun copy(input: InputStream, output: OutputStream): Int {
            try {
                var count = 0
                var n: Int
                // Each read fills at most 8192 bytes, so 20000 bytes take at least three reads,
                // and the returned count is the total written.
                val buffer = ByteArray(8 * 1024)
                do {
                    n = input.read(buffer)
                    if (n == -1)
                        break
                    output.write(buffer, 0, n)
                    count += n
                } while (true)
                return count
            } finally {
                // The flush runs even if read or write throws, and that exception still reaches
                // the caller.
                output.flush()
            }
        }
    }
}
