package com.kf.universal.pay.onecar.manager.impl

import com.kf.universal.pay.onecar.manager.IManagerIntent

/** What the user does on the main pay page's deductions, handed to its manager. */
sealed class UniversalMainPayIntent : IManagerIntent {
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
