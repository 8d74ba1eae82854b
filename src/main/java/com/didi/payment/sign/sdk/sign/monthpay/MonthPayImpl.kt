/*
 * A signing channel that opens HebeManager's free-password flow and then polls. sign stores the
 * callback and sets needPoll before it launches the flow. The flow's success calls
 * notifySignSuccess, while failure and cancel do nothing. On the next resume, onActivityResume
 * clears needPoll and starts polling, so each sign call polls at most once.
 */
package com.didi.payment.sign.sdk.sign.monthpay

import android.app.Activity
import android.content.Context
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.BasePayImpl
import com.didi.payment.sign.sdk.sign.ISignChannel
import com.garmetro.finance.hebe.HebeManager
import com.garmetro.finance.hebe.IHebeCallBack

class MonthPayImpl(context: Context?) : BasePayImpl(context), ISignChannel {

    private var needPoll = false

    init {
        pollTimeout = 408
    }

    override fun sign(param: SignParam, callback: SignCallback) {
        this.callback = callback
        needPoll = true
        // The context must be an Activity, or this cast throws ClassCastException.
        HebeManager.getInstance().openFreePwd(context as Activity, object : IHebeCallBack.FreePwdCallBack {
            override fun onFail() {

            }

            override fun onSuccess() {
                notifySignSuccess()
            }

            override fun onCancel() {

            }

        })
    }


    override fun onActivityResume() {
        if (needPoll) {
            needPoll = false
            startPolling()
        }
    }

    override fun onActivityResult(resultCode: Int) {

    }

    override fun isInstalled(): Boolean {
        return true
    }
}
