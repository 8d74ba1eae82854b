package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * The commute page's home/company section: the container shows what the presenter loads. The
 * presenter and the container name the same calls differently; the second names lead to the first.
 */
interface ICommonAddressContract {

    interface IView {
        /** True once the page is going away: answers that come later change nothing. */
        val isViewDestroyed: Boolean

        fun updateHomeView(homePoi: RpcCommonPoi?)

        fun updateCompanyView(companyPoi: RpcCommonPoi?)

        fun updateBackupServerSwitch(switch: Boolean)

        fun showLoadingView(cancelable: Boolean)

        fun hideLoadingView()

        fun notifyDeleteHomeOrCompanyAddress()

        /** The section's first load ended (it loaded or not). */
        fun notifyHostActivityResult(success: Boolean)

        fun updateHomePoi(homePoi: RpcCommonPoi?) = updateHomeView(homePoi)

        fun updateCompanyPoi(companyPoi: RpcCommonPoi?) = updateCompanyView(companyPoi)

        fun setHomeCompanySwitch(switch: Boolean) = updateBackupServerSwitch(switch)

        fun showLoading(cancelable: Boolean) = showLoadingView(cancelable)

        fun hideLoading() = hideLoadingView()

        fun onRequestFinished(success: Boolean) = notifyHostActivityResult(success)

        /** An address was deleted: both items are emptied (the delete's answer refills the one kept) and listeners told. */
        fun clearHomeCompany() {
            updateHomeView(null)
            updateCompanyView(null)
            notifyDeleteHomeOrCompanyAddress()
        }
    }

    interface IPresenter {
        fun getCommonAddress()

        fun syncCommonAddress(switchOn: Boolean)

        fun goToSelectPoi(activity: Activity, addressType: Int, revise: Boolean, successToastTextRes: Int)

        fun deleteHomeCompany(addressType: Int)

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun loadData() = getCommonAddress()

        fun saveAddress(activity: Activity, addressType: Int, revise: Boolean, successToastTextRes: Int) =
            goToSelectPoi(activity, addressType, revise, successToastTextRes)

        fun deleteAddress(addressType: Int) = deleteHomeCompany(addressType)

        fun switchBackupServer(switchOn: Boolean) = syncCommonAddress(switchOn)
    }
}
