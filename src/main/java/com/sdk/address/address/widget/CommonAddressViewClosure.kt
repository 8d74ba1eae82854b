/*
 * Routes both taps on the home address row to CommonAddressView, passing code 3 and mHomeAddress
 * to clickAddress each time; only the callback given to it and the tracking label differ.
 */
package com.sdk.address.address.widget

import com.sdk.address.util.AddressTracker

/** Click handling for the home address item. */
class CommonAddressViewClosure internal constructor(private val view: CommonAddressView) :
    SugHomeCompanyItemView.IItemClickListener {

    override fun onClickItem() {
        view.clickAddress(3, view.mHomeAddress) {
            view.mClickAddressCallback?.onClickAddress(it)
        }
        // Logged after clickAddress returns, on every tap.
        AddressTracker.trackClick("home", "set")
    }

    override fun onClickMore() {
        view.clickAddress(3, view.mHomeAddress) {
            view.showReviseAddressDialog(3)
        }
        AddressTracker.trackClick("home", "more")
    }

}
