/*
 * Reports whether signing succeeded, together with a channel id.
 */
package com.didi.payment.sign.sdk.open.callback

/**
 *
 * 签约结果回调
 */
interface SignResultListener {
    fun onSignResult(isSuccess: Boolean, channelId: Int)
}
