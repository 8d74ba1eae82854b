package com.kf.universal.pay.onecar.manager.impl

import com.kf.universal.pay.onecar.manager.IManagerIntent

/** What the user does on the main pay page's deductions, handed to its manager. */
sealed class UniversalMainPayIntent : IManagerIntent {
    /** The page's content shown again (or the pay button pressed): the confirm-arrival style is on or off. */
    class ConfirmArrival(val showConfirmArrivalStyle: Boolean) : UniversalMainPayIntent()

    /** The page's state: 0 loading, 1 failed, 2 done. */
    class StateChange(val state: Int) : UniversalMainPayIntent()

    /** A pay channel chosen (its row loads); isCheck: it is being ticked rather than let go. */
    class ChannelLoading(val channelId: Int, val isCheck: Boolean) : UniversalMainPayIntent()

    /** A pay channel's own page. */
    class ChannelUrl(val channelId: Int, val url: String?) : UniversalMainPayIntent()

    /** The coupons page. */
    class CouponUrl(val url: String) : UniversalMainPayIntent()

    /** The fee explanation's page. */
    class FeeExplainUrl(val url: String) : UniversalMainPayIntent()

    /** The goods card tapped: its page, and whether they are taken. */
    class GoodsClick(val url: String, val type: Int) : UniversalMainPayIntent()

    /** A channel signed from its guide. */
    object SignAction : UniversalMainPayIntent()

    /** A coupon row ticked or unticked. */
    class SelectCoupon(val channelId: Int, val isSelected: Boolean) : UniversalMainPayIntent()

    /** A channel's coupon taken into the payment. */
    class AddCouponChannelId(val channelId: Int) : UniversalMainPayIntent()

    /** A channel's coupon left out of the payment. */
    class RemoveCouponChannelId(val channelId: Int) : UniversalMainPayIntent()

    /** The card deduction chosen (empty: none). */
    class DeductionIdChanged(val deductionId: String?) : UniversalMainPayIntent()

    /** A deduction row's page. */
    class DeductionUrlIntent(val url: String) : UniversalMainPayIntent()

    /** A deduction row's switch. */
    class DeductionSwitchIntent(val channelId: Int, val isChecked: Boolean) : UniversalMainPayIntent()

    /** The card deduction chosen (empty: none). */
    class DeductionIdIntent(val deductionId: String?) : UniversalMainPayIntent()

    /** A channel's deduction let go. */
    class DeductionChannelIntent(val channelId: Int) : UniversalMainPayIntent()

    /** A channel's deduction chosen. */
    class SelectDeductionChannelIntent(val channelId: Int) : UniversalMainPayIntent()
}
