/*
 * Balance pay method: it accepts any parameters and reports channel 126 with request code 0.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {
    override fun <T> checkDataValid(payParam: T): Boolean {
        return true
    }

    override fun <T> checkPaySupport(payParam: T): Boolean {
        return true
    }

    override fun getChannelID(): Int {
        return 126
    }

    override fun getRequestCodeForSign(): Int {
        return 0
    }

    // Balance payment needs no third-party step, so success is reported right away.
    override fun dopay(payParam: PrepayInfo?) {
        // payParam is never read, so a null PrepayInfo also succeeds.
        mCallBack?.onSuccess()
    }
}
