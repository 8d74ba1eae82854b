package com.didi.sdk.business.core.sfc.home.widget

import android.app.AlertDialog
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.ParentAddress

/** The business areas to pick from, over the page in front; an area with places in it asks for the place next. */
object AddressListDialog {

    interface OnAddressSelectListener {
        fun onSelected(address: Address)
    }

    fun show(addresses: List<Address>, listener: OnAddressSelectListener) {
        val activity = BusinessApi.instance.topActivity ?: return
        AlertDialog.Builder(activity)
            .setItems(addresses.map { it.name.orEmpty() }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                val picked = addresses[which]
                val children = (picked as? ParentAddress)?.children
                if (children.isNullOrEmpty()) listener.onSelected(picked) else show(children, listener)
            }
            .show()
    }
}
