/*
 * Checks whether the running app's signing certificate matches an expected SHA-1 fingerprint, and
 * can show a dialog that ends the process. checkValid looks up the expected value by the
 * constructor's packageName. It then reads the first signer of context.packageName, hashes it with
 * SHA-1 into colon-separated uppercase hex, and compares the two strings. When no expected value
 * exists or no fingerprint can be produced, the check passes.
 */
package com.peltelin.driver.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Process
import android.util.Log
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.DialogServiceProvider
import com.peltelin.driver.R
import java.security.MessageDigest
import java.util.Locale

class SignChecker(
    private val packageName: String
) {
    companion object {
        private const val TAG = "SignCheck -> "

        // 签名信息
        private fun getRawSignature(context: Context): Signature? {
            return try {
                // API 28 and above read signingInfo.apkContentsSigners; older releases use the
                // signatures array. Either way only element 0 is used, and an empty array gives
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo = context.packageManager
                        .getPackageInfo(
                            context.packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                    val signingInfo = packageInfo?.signingInfo
                    val signingCertHistory = signingInfo?.apkContentsSigners
                    return signingCertHistory?.getOrNull(0)
                } else {
                    val packageInfo = context.packageManager
                        .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    return packageInfo?.signatures?.getOrNull(0)
                }
            } catch (_: Throwable) {
                null
            }
        }

        // 生成Sha1签名
        private fun getRawSignatureSha1Str(context: Context): String? {
            val signature = getRawSignature(context) ?: return null
            return getSignValidSha1String(signature.toByteArray())
        }

        // 生成MD5签名
        private fun getRawSignatureMd5Str(context: Context): String? {
            val signature = getRawSignature(context) ?: return null
            return getSignValidMd5String(signature.toByteArray())
        }

        // Sha1字符串生成
        private fun getSignValidSha1String(signValid: ByteArray): String? {
            try {
                val messageDigest = MessageDigest.getInstance("SHA1")
                messageDigest.update(signValid)
                return byte2HexFormatted(messageDigest.digest())
            } catch (e: Throwable) {
                return null
            }
        }

        // MD5字符串生成
        private fun getSignValidMd5String(signValid: ByteArray): String? {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.update(signValid)
                return byte2HexFormatted(messageDigest.digest())
            } catch (e: Throwable) {
                return null
            }
        }

        // 字节数组转换成16进制字符串
        private fun byte2HexFormatted(arr: ByteArray): String {
            val str = StringBuilder(arr.size * 2)
            for (i in arr.indices) {
                // Negative bytes sign-extend, so -1 gives "ffffffff" and keeps its last two
                // characters, "FF". A byte of 10 gives "a" and is padded to "0A". So the bytes
                // [10, -1] produce "0A:FF".
                var h: String = Integer.toHexString(arr[i].toInt())
                val l = h.length
                if (l == 1) h = "0$h"
                if (l > 2) h = h.substring(l - 2, l)
                h = h.uppercase(Locale.getDefault())
                str.append(h)
                if (i < arr.size - 1) str.append(':')
            }
            return str.toString().trim()
        }

    }


    fun checkValid(context: Context, signatureStrings: Map<String, String?>): Boolean {

        // The key is the constructor's packageName, which may differ from the context package
        // whose certificate is hashed.
        val supportAppSign = signatureStrings[packageName]
        if (StringUtils.isEmpty(supportAppSign)) {
            Log.e(TAG, "Skip to check.(`$packageName` not support)")
            // A missing or empty entry counts as valid, so the caller never sees false for an
            // unlisted package.
            return true
        }

        val apkSign = getRawSignatureSha1Str(context)
        if (StringUtils.isEmpty(apkSign)) {
            Log.e(TAG, "Skip to check.(`$packageName` 's hasn't sha1 sign)")
            return true
        }
        Log.e(TAG, "check -> apkSign = $apkSign, supportAppSign = $supportAppSign")
        // The expected value is matched against the colon-separated uppercase form built by
        // byte2HexFormatted.
        return StringUtils.isEqual(apkSign, supportAppSign)
    }


    /**
     * Performs no check itself. It only shows the invalid-signature message from resources.
     */
    fun showTipsDialog(context: Context) {
        ApiNavigator.getDialogService().showDialog(
            context, DialogServiceProvider.DialogInfo.Builder()
                .setMessage(context.resources.getString(R.string.hh_main_invalidate_apk_sign_tips))
                .setButtonListener { _: Int, _: Int, _: String ->
                    // Any button ends the app
                    Process.killProcess(Process.myPid())
                    System.exit(0)
                }.build()
        )

    }


}
