/*
 * Handles a list-dialog pick: it always applies the item to the fragment, and for an Address value
 * it sets the county, updates the label and filter, reloads the list and logs a click.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog

/**
 * 选择区县
 */
class SimpleListSelectListener(
  private val fragment: MatchOrderListFragment
) : SFCSimpleListDialog.OnSelectChangedListener {

  override fun onChanged(data: SFCSimpleListDialog.PickItem) {
    fragment.applyPickItem(data)
    // Non-Address or null values return here, after applyPickItem has already run.
    val address = data.value as? Address ?: return
    fragment.viewModel.setCountyAddress(address)
    fragment.countyItem()?.text = address.name.orEmpty()
    fragment.refreshFilterLayout()
    fragment.viewModel.refresh()
    EventTracker.get().track(
      "hh_sfc_filter_content_ck",
      fragment.buildTrackParams("county_select", address.name)
    )
  }
}
