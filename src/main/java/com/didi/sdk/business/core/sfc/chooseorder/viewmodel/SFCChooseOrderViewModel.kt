package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCCancelTravelResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.launch

/**
 * The choose-order page's travel and orders, asked for a travel; whether the last ask failed; and a
 * travel's cancel (the pre-cancel lookup first, then the cancel).
 */
class SFCChooseOrderViewModel : ViewModel() {

    val orderLiveData = MutableLiveData<SFCChooseOrderResponse.Data?>()

    /** True while the page has nothing to show for a failed ask. */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** The travel id of each travel cancelled at the server. */
    val travelCancelledLiveData = MutableLiveData<String>()

    /** The travel being cancelled, once its pre-cancel lookup answers. */
    private var cancellingTravelId: String? = null

    fun loadPage(travelId: String) {
        ApiNavigator.getInstance().showLoading()
        viewModelScope.launch(block = SfcChooseOrderPageLambda(travelId, this))
    }

    /** Asks the pre-cancel lookup (PreCancelTravelInfoLambda); a good answer goes on to the cancel. */
    fun cancelTravel(travelId: String) {
        cancellingTravelId = travelId
        viewModelScope.launch(block = PreCancelTravelInfoLambda(travelId, this))
    }

    /** The pre-cancel lookup allowed the cancel: the travel is cancelled at the server. */
    fun onPreCancelAllowed() {
        val travelId = cancellingTravelId ?: return
        viewModelScope.launch {
            SFCChooseOrderBiz.cancelTravel(travelId, object : NetRequestCallback<SFCCancelTravelResponse?> {
                override fun onReceiveResponse(id: String?, result: SFCCancelTravelResponse?) {
                    if (result?.errno == 0) {
                        ToastManager.getInstance().showToast(R.string.hh_sfc_travel_cancelled)
                        travelCancelledLiveData.value = travelId
                    } else {
                        showErrorMessage(result?.errmsg)
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    showErrorMessage(response?.errmsg)
                }
            })
        }
    }

    fun showErrorMessage(message: String?) {
        ToastManager.getInstance().showToast(message)
    }
}
