/*
 * Applies a business-area pick from the dialog: it stores the child address, updates the filter
 * label and layout, reloads the list, then logs a click.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCBusinessAreaDialog

/**
 * 选择商业区
 */
class BusinessAreaChangedListener(
  private val fragment: MatchOrderListFragment
) : SFCBusinessAreaDialog.OnSelectBusinessAreaChangedListener {

  override fun onChanged(parentAddress: Address, childAddress: Address) {
    // The address is stored before refresh() runs; parentAddress is never read.
    fragment.viewModel.setChildAddress(childAddress)
    fragment.businessAreaItem()?.text = childAddress.name.orEmpty()
    fragment.refreshFilterLayout()
    fragment.viewModel.refresh()
    EventTracker.get().track(
      "hh_sfc_filter_content_ck",
      fragment.buildTrackParams("popular_select", childAddress.name)
    )
  }
}
