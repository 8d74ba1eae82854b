package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog

/** The destination county picked for a tab: its filter shows it, the travel tip follows it and the list reloads. */
class DestAddressPickListener(private val fragment: MatchOrderListFragment) : SFCSimpleListDialog.OnSelectChangedListener {
    override fun onChanged(data: SFCSimpleListDialog.PickItem) {
        val address = data.value as? Address ?: return
        fragment.selectDestCountyPickItem = data
        fragment.viewModel.desCountyAddress = address
        fragment.countyCallback?.setSelectValue(address.name ?: "")
        fragment.refreshTravelTip()
        fragment.viewModel.autoRefreshBusinessOrderList()
        EventTracker.get().track("hh_sfc_filter_content_ck", fragment.getAllTrackAttrs("county_select", address.id))
    }
}
