/*
 * A function object that returns SignApiFactory's ISignApi on each call; the result may be null.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiFactory

/**
 * 提供 ISignApi 实例
 */
internal object SignApiSupplier : () -> ISignApi? {
    override fun invoke(): ISignApi? {
        return SignApiFactory.getSignApi()
    }
}
