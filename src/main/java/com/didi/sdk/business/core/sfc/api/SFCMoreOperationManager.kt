package com.didi.sdk.business.core.sfc.api

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu
import com.didi.sdk.business.core.sfc.chooseorder.viewmodel.SFCChooseOrderViewModel
import com.didi.sdk.business.core.sfc.chooseorder.widget.SFCCancelTravelDialog

/**
 * Opens a travel's more operations: the cancel menu (SFCCancelTravelDialog) over the travel's page, whose
 * "cancel travel" asks the pre-cancel lookup and then cancels the travel; once cancelled, the page closes.
 */
class SFCMoreOperationManager private constructor() {

    fun openMoreOperation(context: Context?, travelId: String?) {
        val page = context as? FragmentActivity ?: return
        travelId ?: return
        val viewModel = ViewModelProvider(page).get(SFCChooseOrderViewModel::class.java)
        if (!viewModel.travelCancelledLiveData.hasObservers()) {
            viewModel.travelCancelledLiveData.observe(page) { page.finish() }
        }
        val cancel = MoreMenu().apply {
            actionType = ACTION_CANCEL_TRAVEL
            text = page.getString(R.string.hh_sfc_cancel_travel)
        }
        SFCCancelTravelDialog.show(listOf(cancel), object : SFCCancelTravelDialog.OnOperateListener {
            override fun onClick(actionType: String) {
                if (actionType == ACTION_CANCEL_TRAVEL) {
                    viewModel.cancelTravel(travelId)
                }
            }
        })
    }

    companion object {
        const val ACTION_CANCEL_TRAVEL = "cancel_travel"

        private val INSTANCE = SFCMoreOperationManager()

        @JvmStatic
        fun getInstance(): SFCMoreOperationManager = INSTANCE
    }
}
