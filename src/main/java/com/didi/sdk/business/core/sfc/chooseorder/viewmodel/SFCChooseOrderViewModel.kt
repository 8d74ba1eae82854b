package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import kotlinx.coroutines.launch

/** The choose-order page's travel and orders, asked for a travel; whether the last ask failed. */
class SFCChooseOrderViewModel : ViewModel() {

    val orderLiveData = MutableLiveData<SFCChooseOrderResponse.Data?>()

    /** True while the page has nothing to show for a failed ask. */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** What cancelling the travel would mean (PreCancelTravelInfoLambda's answer). */
    val preCancelLiveData = MutableLiveData<SFCPreCancelTravelResponse?>()

    fun loadPage(travelId: String) {
        ApiNavigator.getInstance().showLoading()
        viewModelScope.launch(block = SfcChooseOrderPageLambda(travelId, this))
    }

    fun showErrorMessage(message: String?) {
        ToastManager.getInstance().showToast(message)
    }
}
