package com.didi.drn.download.pkg.utils

import android.content.Context
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Decrypts bundle zips written as AESUtil writes: a 16-byte IV, then AES/CBC/PKCS5Padding data
 * under AESUtil's key.
 */
object AesDecryptUtils {

    fun decryptFile(source: File, out: File): Boolean {
        return try {
            decrypt(source.readBytes(), out)
        } catch (e: Exception) {
            DownloadLogger.error("decryptFile, ${e.message}")
            false
        }
    }

    /** Decrypts assets/[assetDir][fileName] into the app's files folder, as [outDir][outName]. */
    fun decryptAssetZip(context: Context, assetDir: String, fileName: String, outDir: String, outName: String): Boolean {
        return try {
            val bytes = context.assets.open(assetDir + fileName).use { it.readBytes() }
            decrypt(bytes, File(File(context.filesDir, outDir), outName))
        } catch (e: Exception) {
            DownloadLogger.error("decryptAssetZip, ${e.message}")
            false
        }
    }

    private fun decrypt(bytes: ByteArray, out: File): Boolean {
        if (bytes.size <= 16) {
            return false
        }
        val cipher = Cipher.getInstance(AESUtil.ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, AESUtil.generateKey(""), IvParameterSpec(bytes.copyOfRange(0, 16)))
        val plain = cipher.doFinal(bytes, 16, bytes.size - 16)
        out.parentFile?.mkdirs()
        out.writeBytes(plain)
        return true
    }
}
