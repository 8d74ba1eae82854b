/*
 * Callback fired only on successful signing; it carries no result data.
 */
package com.didi.payment.sign.sdk.sign

interface ISignResultCallback {
    fun onSignSuccess()
}
