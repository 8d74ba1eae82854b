/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and decrypts them back. encrypt draws a
 * fresh 16-byte IV, puts it before the ciphertext and Base64-encodes both; decrypt splits the
 * first 16 decoded bytes back off as the IV, so the two must agree on that layout. Both get their
 * key from generateKey.
 */
package com.didi.drn.download.pkg.utils

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESUtil {
    companion object {
        const val ALGORITHM = "AES/CBC/PKCS5Padding"
        private const val KEY_LENGTH = 128 // 使用128位密钥

        fun encrypt(plainText: String, password: String): String {
            val key = generateKey(password)
            val iv = generateRandomIV()

            return try {
                val cipher = Cipher.getInstance(ALGORITHM)
                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
                val encryptedBytes = cipher.doFinal(plainText.toByteArray())
                // The output is the IV followed by the ciphertext; for example, a 5-byte input
                // pads to one 16-byte block, giving 32 bytes before Base64.
                Base64.getEncoder().encodeToString(iv + encryptedBytes)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun decrypt(encryptedText: String, password: String): String {
            return try {
                val encryptedBytes = Base64.getDecoder().decode(encryptedText)
                // Input shorter than 16 bytes makes copyOfRange throw, and the catch turns that
                // into an empty string.
                val iv = encryptedBytes.copyOfRange(0, 16)
                val data = encryptedBytes.copyOfRange(16, encryptedBytes.size)
                val key = generateKey(password)

                val cipher = Cipher.getInstance(ALGORITHM)
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
                val decryptedBytes = cipher.doFinal(data)
                String(decryptedBytes)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun generateKey(password: String): SecretKeySpec {
            val keyBytes = "00112233445566778899aabbccddeeff".toByteArray()
            // KEY_LENGTH / 8 = 16 bytes, the AES-128 key size.
            return SecretKeySpec(keyBytes.copyOfRange(0, KEY_LENGTH / 8), "AES")
        }

        fun generateRandomIV(): ByteArray {
            val iv = ByteArray(16)
            SecureRandom().nextBytes(iv)
            return iv
        }

    }
}
