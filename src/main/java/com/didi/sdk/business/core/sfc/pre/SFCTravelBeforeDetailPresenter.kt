package com.didi.sdk.business.core.sfc.pre

import com.didi.sdk.business.api.serving.GoServingProcessor
import com.didi.sdk.business.api.serving.model.OrderI

class SFCTravelBeforeDetailPresenter {
    class BeginTravelOrderCallback(private val presenter: SFCTravelBeforeDetailPresenter) : GoServingProcessor.OrderProcessToServingCallback {
        /**
         * Failure is ignored, so the detail is not reloaded.
         */
        override fun onFail() {

        }

        /**
         * The reload is skipped when the view is null.
         */
        override fun onGetOrderDetail(orderI: OrderI) {
            (presenter.view as SFCBaseTravelBeforeDetailFragment?)?.reloadDetail()
        }
    }
}
