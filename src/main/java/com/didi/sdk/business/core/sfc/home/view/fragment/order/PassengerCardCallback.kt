/*
 * Callback taking a success flag: on success it opens SFCTravelBeforeDetailActivity for the
 * passenger card's order, otherwise it auto-refreshes the order list.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.content.Context
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity

/**
 * (Boolean) -> Unit
 */
class PassengerCardCallback(
  private val fragment: MatchOrderListFragment,
  private val passengerCard: SFCOrderResponse.PassengerCard?
) : (Boolean) -> Unit {

  override fun invoke(success: Boolean) {
    if (success) {
      // A null card or missing order info passes a null order id to start().
      SFCTravelBeforeDetailActivity.start(
        fragment.activity as Context?,
        "",
        passengerCard?.let { it.orderInfo?.orderId }
      )
    } else {
      fragment.viewModel.autoRefreshBusinessOrderList()
    }
  }
}
