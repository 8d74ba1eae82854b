/*
 * Computes a file's MD5 digest as lowercase hex, reading the file in 1024-byte chunks; getFileMD5
 * only delegates to calculateMD5.
 */
package com.didi.drn.download.pkg.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

internal class MD5Utils {
    companion object {
        fun getFileMD5(file: File): String? = calculateMD5(file)

        fun calculateMD5(file: File): String? {
            return try {
                val fis = FileInputStream(file)
                val buffer = ByteArray(1024)
                val md = MessageDigest.getInstance("MD5")
                var numRead: Int
                try {
                    while (fis.read(buffer).also { numRead = it } != -1) {
                        md.update(buffer, 0, numRead)
                    }
                } finally {
                    // Runs even when a read throws, so the stream is closed on every path.
                    fis.close()
                }
                val bytes = md.digest()
                val sb = StringBuilder()
                for (i in 0 until bytes.size) {
                    // %02x pads each byte to two digits and formats it unsigned, so byte -1
                    // becomes "ff" and the result is always 32 characters.
                    sb.append(String.format("%02x", bytes[i]))
                }
                return sb.toString()
            } catch (e: Exception) {
                null
            }
        }
    }
}
