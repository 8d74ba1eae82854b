package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo

/** The rows of the travel confirm dialog: a car of the driver's, a seat count. */
sealed class ConfirmListType {
    class CarItem(val confirmCarItem: SFCTravelBeforeDetailInfo.CarItem?) : ConfirmListType()

    class SeatItem(val expressCarCount: Int) : ConfirmListType()
}
