/*
 * Opens the QR scan screen from a fragment. The intent carries a scan type, a localized prompt and
 * the caller's qr_type, and the result comes back to that fragment under REQUEST_CODE_SCAN_QR.
 */
package com.didi.sdk.foundation.qrscan.zxing.h5

import android.content.Intent
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.qrscan.CaptureActivity
import com.didi.sdk.foundation.qrscan.R

object QrCodeHelper {

    /**扫码请求码  */
    const val REQUEST_CODE_SCAN_QR = 130

    const val REQ_TAKE_QRCODE = 131

    /**
     * @param type
     * 二维码类型，作为 qr_type 传给扫码页，默认 0
     *
     */
    @JvmStatic
    fun startNormalQrActivity(fragment: Fragment?, type: Int = 0) {
        if (fragment == null) return

        // Returns without doing anything when the fragment has no activity, because both the
        // intent target and the prompt string need a Context.
        val activity = fragment.activity ?: return
        val intent = Intent()
        intent.setClass(activity, CaptureActivity::class.java)
        intent.putExtra("scan_type", 1)
        intent.putExtra("scan_msg", activity.getString(R.string.driver_sdk_scan_qr_code))
        intent.putExtra("qr_type", type)

        // Starting from the fragment rather than the activity makes the result arrive in this
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_CODE_SCAN_QR)
    }

}
