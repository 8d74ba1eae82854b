/*
 * Turns a travel-status result for the item chosen on the SFC home fragment into a single action.
 * Status 1 opens order selection for the travel. Status 5 or 6 shows an invalid-travel toast.
 * Status 2 to 4 opens the item's first order. Any other status shows an error toast.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.serving.BusinessContext
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.ResourceUtils

/**
 * Handles the travel status result: opens order selection, the order page,
 * or shows a toast depending on the status.
 */
internal class TravelStatusHandler(private val fragment: SFCHomeFragment, private val travelItem: SFCTravelResponse.TravelItem?) :
    (Boolean, Int?, String?) -> Unit {

    override fun invoke(success: Boolean, travelStatus: Int?, tip: String?) {
        // A null status matches none of the listed values, so it reaches the final else and shows
        // a toast.
        if (travelStatus == 1) {
            // A missing item or info gives an empty travel id instead of null.
            SFCChooseOrderActivity.start(
                fragment.activity, travelItem?.info?.travelId.orEmpty()
            )
        } else if (travelStatus == 5 || travelStatus == 6) {
            ToastManager.getInstance().show(R.string.hh_sfc_travel_invalid)
        } else if (travelStatus == 2 ||
            travelStatus == 3 ||
            travelStatus == 4
        ) {
            // Only the first order is opened; a null or empty order list gives an empty order id.
            val orderId = travelItem?.orders?.firstOrNull()?.orderId.orEmpty()
            BusinessContext.getInstance().getOrderService().openOrder(
                orderId,
                travelItem?.info?.travelId.orEmpty()
            )
        } else {
            // A tip that is null or empty falls back to the bundled error string; otherwise the
            // given tip is shown.
            val msg = if (TextUtil.isEmpty(tip)) {
                ResourceUtils.getString(R.string.hh_sfc_home_travel_status_error_tip)
            } else {
                tip
            }
            ToastManager.getInstance().show(msg)
        }
    }
}
