/*
 * Adds a static section to the commute page: after the base container's setup, it inflates
 * commute_container_info_gathering_explain into the parent and binds no views or listeners of its
 * own.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sdk.address.R
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.poibase.AddressParam

class InfoGatheringExplainContainer(hostActivity: ICommuteItemContract.ICommuteActivity) :
    BaseCommuteContainer(hostActivity) {
    override fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.onCreateView(inflate, parent, addressParam)
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }
}
