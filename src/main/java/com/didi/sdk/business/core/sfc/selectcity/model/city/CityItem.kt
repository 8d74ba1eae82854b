package com.didi.sdk.business.core.sfc.selectcity.model.city

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType
import com.google.gson.annotations.SerializedName

/** A city of the destination city list (picked, it is the page's result as an address), under its index letter. */
open class CityItem : Address(), BaseViewHolder.ItemData {

    @SerializedName("letter")
    var letter: String? = null

    override fun getType(): Int = ItemViewType.CITY_ITEM

    override fun getData(): Any? = this
}
