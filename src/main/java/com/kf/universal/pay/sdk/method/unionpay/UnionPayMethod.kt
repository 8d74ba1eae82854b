/*
 * Launches a UnionPay payment by sending the order info from a PrepayInfo to
 * UnionPayTransparentActivity, then turns the string result that activity reports into success or
 * error calls on the inherited callback.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {

    private val upCallback = object : IUPPayCallBack {
        override fun onResult(result: String?) {
            // Null or any string other than "success" or "cancel" gives error code 5, while
            // "cancel" gives code 1.
            when (result) {
                "success" -> mCallBack?.onSuccess()
                "cancel" -> mCallBack?.onError(1, "")
                else -> mCallBack?.onError(5, "")
            }
        }

    }

    override fun getChannelID(): Int {
        return 209
    }

    override fun getRequestCodeForSign(): Int {
        return 0
    }

    override fun <T> checkDataValid(payParam: T): Boolean {
        return true
    }

    override fun <T> checkPaySupport(payParam: T): Boolean {
        return true
    }

    override fun dopay(payParam: PrepayInfo) {
        // The callback is registered before the activity starts, so it is already in place when a
        // result arrives.
        UnionPayTransparentActivity.setUpCallBack(upCallback)
        val orderInfo = payParam.unionPayParams?.orderInfo
        mContext.startActivity(Intent(mContext, UnionPayTransparentActivity::class.java).apply {
            putExtra("orderInfo", orderInfo)
        })
    }
}
