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

    /** The page is left. */
    object QuitIntent : ViewIntent()

    /** The pay button; right after a sign the payment goes on with the signed channel. */
    class PayIntent(val isSignAndPay: Boolean) : ViewIntent()

    /** A pay method chosen on the pay page; one that needs a sign first says so. */
    class PayMethodIntent(val payMethod: Int, val isNeedSign: Boolean) : ViewIntent()

    /** A pay method ticked or unticked (a check-box method such as the month pay). */
    class PayMethodCheckIntent(val payMethod: Int, val isNeedSign: Boolean) : ViewIntent()

    /** The deduction's (voucher's) page. */
    class DeductionUrlIntent(val url: String?) : ViewIntent()

    /** Goods added to or taken from the bill. */
    class GoodsIntent(val goodsId: String?, val cartAction: Int) : ViewIntent()

    class TimesCardIntent(val cardId: String?) : ViewIntent()

    class ChannelIntent(val channelId: Int) : ViewIntent()

    class RemoveChannelIntent(val channelId: Int) : ViewIntent()

    /** A page the host is to open. */
    class UrlCallbackIntent(val url: String?) : ViewIntent()

    /** A value for the host. */
    class ValueCallbackIntent(val value: String?) : ViewIntent()

    object RefreshIntent : ViewIntent()

    /** The fee's explanation page. */
    class ExplainIntent(val url: String?) : ViewIntent()

    /** A withholding sign channel chosen on the pre-pay page. */
    class SignEvent(val signInfo: SignInfo, val guarantyObject: GuarantyObject?) : ViewIntent()

    /** The one-car pay page's content shown again (or its pay button pressed): the confirm-arrival style is on or off. */
    class ConfirmArrivalStyle(val showConfirmArrivalStyle: Boolean) : ViewIntent()

    /** The one-car pay page's state: 0 loading, 1 failed, 2 done. */
    class ViewStateChange(val state: Int) : ViewIntent()

    /** A pay channel clicked on the one-car pay page (its row loads): chosen (true) or let go (false). */
    class ChannelSelect(val channelId: Int, val isSelect: Boolean) : ViewIntent()

    /** The free-code (password-free) tip's sign confirmed. */
    class FreeCodeConfirm private constructor() : ViewIntent() {
        companion object {
            @JvmField
            val CONFIRM = FreeCodeConfirm()
        }
    }
}
