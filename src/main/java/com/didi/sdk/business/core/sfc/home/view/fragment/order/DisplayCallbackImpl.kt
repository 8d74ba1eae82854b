package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.AddressListDialog

/** The business area picked for a tab: its filter shows it, the travel tip follows it and the list reloads. */
class DisplayCallbackImpl(private val fragment: MatchOrderListFragment) : AddressListDialog.OnAddressSelectListener {
    override fun onSelected(address: Address) {
        fragment.viewModel.businessAreaAddress = address
        fragment.businessAreaCallback?.setSelectValue(address.name ?: "")
        fragment.refreshTravelTip()
        fragment.viewModel.autoRefreshBusinessOrderList()
        EventTracker.get().track("hh_sfc_filter_content_ck", fragment.getAllTrackAttrs("popular_select", address.id))
    }
}
