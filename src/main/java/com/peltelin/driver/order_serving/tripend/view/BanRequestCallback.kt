/*
 * Reacts to the result of a ban request made from one trip-end card: success marks that card's ban
 * info as banned, redraws the card and shows a success toast.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.app.Activity
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.tools.utils.NetworkUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.model.DBanResponse

class BanRequestCallback(private val view: TripEndOrderCardItemView) : NetCallback<DBanResponse?> {
    override fun onReceiveResponse(s: String?, response: DBanResponse?) {
        val banInfo = view.getBanInfo()
        if (banInfo != null) {
            banInfo.hasBaned = 1
        }
        view.refreshBanCard()
        ToastManager.getInstance()
            .showSuccess(R.string.hh_main_one_rating_has_ban_passenger_success)
    }

    override fun onReceiveError(s: String?, response: BaseNetResponse?) {
        // Errors while the network is up show nothing, and the cast requires the view's context to
        // be an Activity.
        if (!NetworkUtils.isNetworkAvailable(view.context as Activity)) {
            ToastManager.getInstance().showError(R.string.hh_main_driver_sdk_local_err_network)
        }
    }
}
