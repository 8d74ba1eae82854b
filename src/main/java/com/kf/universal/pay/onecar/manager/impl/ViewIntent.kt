package com.kf.universal.pay.onecar.manager.impl

import com.didi.payment.sign.server.bean.SignInfo
import com.kf.universal.pay.onecar.manager.IManagerIntent
import com.kf.universal.pay.sdk.method.model.GuarantyObject

/** What the user does on a pay page, handed by the manager to the page's presenter. */
sealed class ViewIntent : IManagerIntent {
    /** The agreement link. */
    class ProtocolClickEvent(val url: String?) : ViewIntent()

    /** A pay method chosen; a platform (balance-like) one reloads the bill as a platform change. */
    class PayMethodEvent(val payMethod: Int, val isPlatformPay: Boolean) : ViewIntent()

    /** A pay method row that opens its own page. */
    class PayItemEvent(val payMethod: Int, val url: String?) : ViewIntent()

    object QuitEvent : ViewIntent()

    object PayClickEvent : ViewIntent()

    /** A withholding sign channel chosen on the pre-pay page. */
    class SignEvent(val signInfo: SignInfo, val guarantyObject: GuarantyObject?) : ViewIntent()
}
