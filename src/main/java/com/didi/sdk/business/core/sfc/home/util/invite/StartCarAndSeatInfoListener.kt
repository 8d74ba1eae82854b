/*
 * Passes each car-and-seat choice from the travel confirm dialog to OrderInviteManager, along with
 * the invite order data and callback captured at construction.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.home.model.uimodel.ConfirmListType
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog

/**
 * Listener for car and seat confirm changed
 */
class StartCarAndSeatInfoListener(private val orderData: InviteParam?, private val callback: OrderInviteManager.IInviteResultInnerListener?) :
    SFCTravelConfirmDialog.OnSelectConfirmChangedListener {

    override fun onChanged(carItem: ConfirmListType.CarItem?, seatItem: ConfirmListType.SeatItem, display: String) {
        // The car's name serves as its ID and is null when there is no car item or no confirm car
        // item.
        val carId = carItem?.confirmCarItem?.name
        OrderInviteManager.confirmCarAndSeat(
            orderData,
            carId,
            seatItem.expressCarCount,
            callback
        )
    }
}
