/*
 * Routes both taps on the company address row to CommonAddressView, passing code 4 and
 * mCompanyAddress to clickAddress each time; only the callback given to it and the tracking label
 * differ.
 */
package com.sdk.address.address.widget

import com.sdk.address.util.AddressTracker

/** Click handling for the company address item. */
class CommonAddressViewClosure2 internal constructor(private val view: CommonAddressView) :
    SugHomeCompanyItemView.IItemClickListener {

    override fun onClickItem() {
        view.clickAddress(4, view.mCompanyAddress) {
            view.mClickAddressCallback?.onClickAddress(it)
        }
        // Logged after clickAddress returns, on every tap.
        AddressTracker.trackClick("company", "set")
    }

    override fun onClickMore() {
        view.clickAddress(4, view.mCompanyAddress) {
            view.showReviseAddressDialog(4)
        }
        AddressTracker.trackClick("company", "more")
    }

}
