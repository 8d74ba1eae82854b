package com.kf.universal.pay.sdk.method.unionpay

/**
 * result may be null; receivers treat null like any unknown value.
 */
interface IUPPayCallBack {
    /**
     * Called with the payment result, e.g. success or cancel
     */
    fun onResult(result: String?)
}
